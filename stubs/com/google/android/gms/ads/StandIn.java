// Stand-in for Google Mobile Ads (play-services-ads, not served by Maven Central): shared helper of the stand-in, which
// delivers load callbacks on the main thread, as the SDK does, and shows every full-screen ad as closing at once.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private StandIn() {}

    /** Runs the callback on the main thread after the current message, as the SDK's load completes later. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A full-screen ad shows and is closed at once: shown, impression, dismissed. */
    public static void showAndClose(FullScreenContentCallback callback) {
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        callback.onAdDismissedFullScreenContent();
    }
}
