/*
 * Function0 that calls checkVipAndShowAd on SplashActivity, passing as the next step a
 * SplashNavigator built from the same activity and the stored flag; it returns Unit.
 */
package app.browser.ui;

import dv.ixvevan.strong.browser.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashSetupTask implements Function0 {
    public final SplashActivity activity;
    public final boolean flag;

    public SplashSetupTask(SplashActivity splashActivity, boolean z) {
        this.activity = splashActivity;
        this.flag = z;
    }

    public final Object invoke() {
        int i = SplashActivity.defaultValue;
        this.activity.checkVipAndShowAd(new SplashNavigator(this.activity, this.flag));
        return Unit.INSTANCE;
    }
}
