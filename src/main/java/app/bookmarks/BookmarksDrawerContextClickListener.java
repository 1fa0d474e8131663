/*
 * Click listener that carries a Context and passes it, with the drawer and the clicked view, to a
 * static BookmarksDrawerView handler chosen by actionId.
 */
package app.bookmarks;

import android.content.Context;
import android.view.View;

import dv.ixvevan.strong.browser.bookmarks.BookmarksDrawerView;

public final class BookmarksDrawerContextClickListener implements View.OnClickListener {
    // Selects which drawer action this listener dispatches to.
    public final int actionId;
    public final Context context;
    public final BookmarksDrawerView drawerView;

    public BookmarksDrawerContextClickListener(BookmarksDrawerView bookmarksDrawerView, Context context, int actionId) {
        this.actionId = actionId;
        this.drawerView = bookmarksDrawerView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects handlePrimaryContextClick; every other id, e.g. 2 or -1, falls through to
        // handleSecondaryContextClick.
        switch (this.actionId) {
            case 0:
                BookmarksDrawerView.handlePrimaryContextClick(this.drawerView, this.context, view);
                return;
            default:
                BookmarksDrawerView.handleSecondaryContextClick(this.drawerView, this.context, view);
                return;
        }
    }
}
