/*
 * Logs an analytics event when a dialog button is pressed, attaching the stored text as the only
 * parameter under FlagStrings.paramKey. The kind chosen at construction picks the event name: 0
 * logs ResourceStrings.dialogEvent and any other value logs ResourceStrings.dialogAltEvent.
 */
package app.tasks;

import android.content.DialogInterface;
import android.os.Bundle;

import app.config.FlagStrings;
import app.config.ResourceStrings;
import app.files.AppUtils;
import dv.ixvevan.strong.main.MainActivity;

public final class AnalyticsDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final String text;

    public AnalyticsDialogClickListener(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    /**
     * The pressed button index is ignored, so every button of the dialog logs the same event for a
     * given kind.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                int i2 = MainActivity.INITIAL_TAB_INDEX;
                Bundle bundle = new Bundle();
                bundle.putString(FlagStrings.paramKey, this.text);
                AppUtils.logEventWithParams(ResourceStrings.dialogEvent, bundle);
                return;
            }
            default: {
                int i2 = MainActivity.INITIAL_TAB_INDEX;
                Bundle bundle = new Bundle();
                bundle.putString(FlagStrings.paramKey, this.text);
                AppUtils.logEventWithParams(ResourceStrings.dialogAltEvent, bundle);
                return;
            }
        }
    }
}
