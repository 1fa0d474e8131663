/*
 * Condition used during the splash screen. It returns false until a minimum time has passed since
 * startTime: 300 ms for type 0 and 800 ms otherwise. After that it returns true unless a cached
 * AppOpenManager exists and is still loading.
 */
package app.browser.ui;

import android.os.SystemClock;

import app.ads.AdCache;
import app.ads.AppOpenManager;
import dv.ixvevan.strong.browser.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class SplashTimeoutCheck implements Function0 {
    public final int type;
    public final long startTime;

    public SplashTimeoutCheck(long j, int i) {
        this.type = i;
        this.startTime = j;
    }

    public final Object invoke() {
        int i = this.type;
        long j = this.startTime;
        boolean z = true;
        switch (i) {
            case 0:
                int i2 = SplashActivity.defaultValue;
                // elapsedRealtime is monotonic, so wall-clock changes do not shift the wait. For
                // type 0 started at 1000, it returns false at 1250, and at 1400 it returns true
                // when no ad is cached.
                if (SystemClock.elapsedRealtime() - j <= 300) {
                    return Boolean.FALSE;
                }
                // cachedAd is read while holding the AdCache.instance monitor, the same object any
                // other code locking it uses.
                synchronized (AdCache.instance) {
                    AppOpenManager cachedAd = AdCache.cachedAd;
                    if (cachedAd == null || !cachedAd.isLoading) {
                        z = false;
                    }
                }
                return Boolean.valueOf(!z);
            default:
                int i3 = SplashActivity.defaultValue;
                if (SystemClock.elapsedRealtime() - j <= 800) {
                    return Boolean.FALSE;
                }
                synchronized (AdCache.instance) {
                    AppOpenManager cachedAd2 = AdCache.cachedAd;
                    if (cachedAd2 == null || !cachedAd2.isLoading) {
                        z = false;
                    }
                }
                return Boolean.valueOf(!z);
        }
    }
}
