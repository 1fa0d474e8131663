/*
 * Click listener that closes an EditBookmarkActivity; the type given at construction picks a
 * branch, but both branches end the same way.
 */
package app.browser.ui;

import android.view.View;

import dv.ixvevan.strong.browser.activity.EditBookmarkActivity;

import java.util.ArrayList;

public final class BookmarkCloseListener implements View.OnClickListener {
    public final int type;
    public final EditBookmarkActivity activity;

    public BookmarkCloseListener(EditBookmarkActivity editBookmarkActivity, int i) {
        this.type = i;
        this.activity = editBookmarkActivity;
    }

    /**
     * Every type value, 0 or any other, finishes the stored activity and ignores the clicked view,
     * so any view wired to this listener closes the bookmark editor.
     */
    public final void onClick(View view) {
        int i = this.type;
        EditBookmarkActivity editBookmarkActivity = this.activity;
        switch (i) {
            case 0:
                ArrayList arrayList = EditBookmarkActivity.suggestions;
                editBookmarkActivity.finish();
                return;
            default:
                ArrayList arrayList2 = EditBookmarkActivity.suggestions;
                editBookmarkActivity.finish();
                return;
        }
    }
}
