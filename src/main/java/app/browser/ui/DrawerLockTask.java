/*
 * Runnable that performs one drawer-related action on BrowserActivity, chosen by type. 0 calls
 * runAfterDrawersClosed with no follow-up, 1 unlocks the bookmark drawer, 2 locks it closed, 3
 * unlocks the tab drawer, and any other value opens an ActionDialog.
 */
package app.browser.ui;

import app.dialogs.ActionDialog;

public final class DrawerLockTask implements Runnable {
    public final int type;
    public final BrowserActivity owner;

    public DrawerLockTask(BrowserActivity browserActivity, int i) {
        this.type = i;
        this.owner = browserActivity;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                this.owner.runAfterDrawersClosed(null);
                return;
            case 1:
                BrowserActivity browserActivity = this.owner;
                // Lock mode 0 is DrawerLayout's unlocked mode and 1 its locked-closed mode, so
                // types 1 and 2 undo each other.
                browserActivity.getBinding().drawerLayout.setDrawerLockMode(0, browserActivity.getBookmarkDrawer());
                return;
            case 2:
                BrowserActivity browserActivity2 = this.owner;
                browserActivity2.getBinding().drawerLayout.setDrawerLockMode(1, browserActivity2.getBookmarkDrawer());
                return;
            case 3:
                BrowserActivity browserActivity3 = this.owner;
                browserActivity3.getBinding().drawerLayout.setDrawerLockMode(0, browserActivity3.getTabDrawer());
                return;
            default:
                BrowserActivity browserActivity4 = this.owner;
                // The dialog gets a BrowserActionHandler of type 4 and its show and dismiss
                // listeners before show is called, so the first showing is seen by both.
                ActionDialog actionDialog = new ActionDialog(browserActivity4, new BrowserActionHandler(browserActivity4, 4));
                actionDialog.setOnShowListener(new AgreeDialogShowListener());
                actionDialog.setOnDismissListener(new CancelDialogDismissListener(browserActivity4));
                actionDialog.show();
                return;
        }
    }
}
