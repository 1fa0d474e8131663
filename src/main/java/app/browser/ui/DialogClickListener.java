/*
 * Dialog button listener whose type picks the action: type 0 runs the target as an IntentRunnable,
 * and any other type cancels the target as an HttpAuthHandler.
 */
package app.browser.ui;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

import app.tasks.IntentRunnable;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * The button index is ignored, and a target of the wrong class for its type fails with
     * ClassCastException.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                ((IntentRunnable) this.target).invoke();
                return;
            default:
                ((HttpAuthHandler) this.target).cancel();
                return;
        }
    }
}
