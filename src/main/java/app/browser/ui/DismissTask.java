/*
 * Dismiss callback for a CustomDialog tied to BrowserActivity. Type 0 only forwards to the base
 * callback, while any other type first reverses the animator held in the activity's lazyExtra and
 * then forwards.
 */
package app.browser.ui;

import android.animation.ObjectAnimator;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

public final class DismissTask extends DialogLifecycleCallback<CustomDialog> {
    public final int type;
    public final BrowserActivity owner;

    public DismissTask(BrowserActivity browserActivity, int i) {
        this.type = i;
        this.owner = browserActivity;
    }

    public final void onDismiss(CustomDialog baseDialog) {
        switch (this.type) {
            case 0:
                super.onDismiss((CustomDialog) baseDialog);
                this.owner.getClass();
                return;
            default:
                CustomDialog customDialog = (CustomDialog) baseDialog;
                ((ObjectAnimator) this.owner.lazyExtra.getValue()).reverse();
                super.onDismiss(customDialog);
                return;
        }
    }
}
