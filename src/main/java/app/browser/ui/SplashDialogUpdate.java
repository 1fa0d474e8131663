/*
 * UI-thread step for the splash network dialog. Type 0 handles a working connection: it logs a
 * "network" event, hides the dialog with its exit animation and requests consent, after which a
 * SplashDelayTask continues the launch. Any other type shows the dialog.
 */
package app.browser.ui;

import com.kongzue.dialogx.dialogs.CustomDialog;

import dv.ixvevan.strong.browser.activity.SplashActivity;

import app.core2.ConsentHelper;
import app.files.AppUtils;
import app.support.BundleUtils;
import kotlin.TuplesKt;

public final class SplashDialogUpdate implements Runnable {
    public final int type;
    public final CustomDialog dialog;
    public final SplashActivity activity;

    public SplashDialogUpdate(int i, CustomDialog customDialog, SplashActivity splashActivity) {
        this.type = i;
        this.dialog = customDialog;
        this.activity = splashActivity;
    }

    public final void run() {
        int i = this.type;
        SplashActivity splashActivity = this.activity;
        CustomDialog customDialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = SplashActivity.defaultValue;
                // The event is logged before the dialog hides and consent is requested, so it is
                // recorded even if the consent flow never runs its callback.
                AppUtils.logEventWithParams("network", BundleUtils.bundleOf(TuplesKt.to("name", "connected")));
                customDialog.hideWithExitAnim();
                // The consent follow-up is SplashDelayTask type 1, which calls
                // initLanguageAndLaunch.
                ConsentHelper.requestConsent(splashActivity, new SplashDelayTask(splashActivity, 1));
                return;
            default:
                int i3 = SplashActivity.defaultValue;
                // Shows the given no-network dialog, the one a restored connection hides, when it
                // is not already showing.
                if (!customDialog.isShow()) {
                    customDialog.show();
                    return;
                }
                return;
        }
    }
}
