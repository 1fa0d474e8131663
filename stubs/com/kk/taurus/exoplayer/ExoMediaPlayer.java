// Stand-in for kk.taurus playerbase (com.kk.taurus.*), which no registry serves: the members the app calls, playing through the served ExoPlayer 2.19.1.
package com.kk.taurus.exoplayer;

import android.content.Context;

/** Registers ExoPlayer as the decoder; the stand-in only keeps the application context. */
public final class ExoMediaPlayer {
    private static Context appContext;

    private ExoMediaPlayer() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
