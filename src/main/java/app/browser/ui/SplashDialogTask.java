/*
 * Function0 that forwards work to the UI thread. Invoking it posts a SplashDialogUpdate with the
 * same dialog and activity, type 0 for type 0 and type 1 for any other, and returns Unit at once.
 */
package app.browser.ui;

import com.kongzue.dialogx.dialogs.CustomDialog;

import dv.ixvevan.strong.browser.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashDialogTask implements Function0 {
    public final int type;
    public final SplashActivity activity;
    public final CustomDialog dialog;


    public SplashDialogTask(int i, CustomDialog customDialog, SplashActivity splashActivity) {
        this.type = i;
        this.activity = splashActivity;
        this.dialog = customDialog;
    }

    public final Object invoke() {
        int i = this.type;
        CustomDialog customDialog = this.dialog;
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SplashActivity.defaultValue;
                // runOnUiThread runs the update immediately when already on the UI thread and
                // queues it otherwise, so callers on background threads can invoke this directly.
                splashActivity.runOnUiThread(new SplashDialogUpdate(0, customDialog, splashActivity));
                return Unit.INSTANCE;
            default:
                int i3 = SplashActivity.defaultValue;
                splashActivity.runOnUiThread(new SplashDialogUpdate(1, customDialog, splashActivity));
                return Unit.INSTANCE;
        }
    }
}
