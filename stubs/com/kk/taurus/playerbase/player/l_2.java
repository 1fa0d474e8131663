// Stand-in for kk.taurus playerbase (com.kk.taurus.*), which no registry serves: the members the app calls, playing through the served ExoPlayer 2.19.1.
// l_2 is the name the app's code gives playerbase's timer counter: it drives a once-a-second timer message.
package com.kk.taurus.playerbase.player;

import android.os.Handler;

public class l_2 {
    /** The interval between two timer messages, in ms. */
    public int a = 1000;
    /** Whether the timer runs. */
    public boolean b = true;
    /** Who is told of each tick (the player wrapper). */
    public Object c;
    /** The handler that carries the timer messages (what == 1). */
    public Handler d;

    /** Drops the pending timer message, before the next one is sent. */
    public void a() {
        if (d != null) d.removeMessages(1);
    }

    /** Starts the ticks. */
    public void start() {
        if (d == null || !b) return;
        a();
        d.sendEmptyMessage(1);
    }

    public void cancel() {
        a();
    }
}
