/*
 * Forwards dialog key events to TabsBottomView.onDialogKey; returning true tells the dialog the
 * key was handled.
 */
package app.tabs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dv.ixvevan.strong.browser.tabs.TabsBottomView;

public final class TabsBottomKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return TabsBottomView.onDialogKey(dialogInterface, i, keyEvent);
    }
}
