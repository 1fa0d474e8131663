/*
 * Takes no action on a dialog click: onClick returns at once for kind 0 and for every other kind,
 * and neither the dialog nor the button index is used.
 */
package app.tasks;

import android.content.DialogInterface;

import dv.ixvevan.strong.main.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public MainDialogClickListener(int i) {
        this.kind = i;
    }

    private void ignoreDialogClick(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                int i2 = MainActivity.INITIAL_TAB_INDEX;
                return;
            default:
                return;
        }
    }
}
