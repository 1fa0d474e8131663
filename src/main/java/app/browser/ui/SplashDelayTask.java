/*
 * Runnable that calls initLanguageAndLaunch on the SplashActivity; both type values lead to the
 * same call, so the type does not change the effect.
 */
package app.browser.ui;

import dv.ixvevan.strong.browser.activity.SplashActivity;

public final class SplashDelayTask implements Runnable {
    public final int type;
    public final SplashActivity activity;

    public SplashDelayTask(SplashActivity splashActivity, int i) {
        this.type = i;
        this.activity = splashActivity;
    }

    /**
     * SplashDialogUpdate hands this task, with type 1, to ConsentHelper.requestConsent as its
     * follow-up.
     */
    public final void run() {
        int i = this.type;
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SplashActivity.defaultValue;
                splashActivity.initLanguageAndLaunch();
                return;
            default:
                int i3 = SplashActivity.defaultValue;
                splashActivity.initLanguageAndLaunch();
                return;
        }
    }
}
