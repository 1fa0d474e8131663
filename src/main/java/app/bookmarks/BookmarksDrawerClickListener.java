/*
 * Click listener that routes a tap to one of two static BookmarksDrawerView handlers, passing the
 * drawer and the tapped view; actionId 0 picks handlePrimaryClick and any other value, such as 1
 * or -1, picks handleSecondaryClick.
 */
package app.bookmarks;

import android.view.View;

import dv.ixvevan.strong.browser.bookmarks.BookmarksDrawerView;

public final class BookmarksDrawerClickListener implements View.OnClickListener {
    // Selects which drawer action this listener dispatches to.
    public final int actionId;
    public final BookmarksDrawerView drawerView;

    public BookmarksDrawerClickListener(BookmarksDrawerView bookmarksDrawerView, int actionId) {
        this.actionId = actionId;
        this.drawerView = bookmarksDrawerView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                BookmarksDrawerView.handlePrimaryClick(this.drawerView, view);
                return;
            default:
                BookmarksDrawerView.handleSecondaryClick(this.drawerView, view);
                return;
        }
    }
}
