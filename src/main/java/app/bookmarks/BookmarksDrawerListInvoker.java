/*
 * Kotlin one-argument callback that receives a List and forwards it to
 * BookmarksDrawerView.onBookmarksLoaded, together with the url and expanded flag captured at
 * construction, returning whatever that call returns.
 */
package app.bookmarks;

import dv.ixvevan.strong.browser.bookmarks.BookmarksDrawerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BookmarksDrawerListInvoker implements Function1 {
    public final boolean expanded;
    public final BookmarksDrawerView drawerView;
    public final String url;

    public BookmarksDrawerListInvoker(BookmarksDrawerView bookmarksDrawerView, String str, boolean z) {
        this.drawerView = bookmarksDrawerView;
        this.url = str;
        this.expanded = z;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = this.expanded;
        // A non-List argument throws ClassCastException; null passes the cast unchanged.
        List list = (List) obj;
        return BookmarksDrawerView.onBookmarksLoaded(this.drawerView, this.url, booleanValue, list);
    }
}
