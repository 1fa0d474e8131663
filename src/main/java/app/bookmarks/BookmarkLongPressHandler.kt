/*
 * Wraps BookmarksDrawerView.handleItemLongPress as a function value, which BookmarkAdapter stores
 * and calls as onItemMoreClickListener.
 */
package app.bookmarks

import android.view.View
import app.pairs.ReversiblePairBase
import dv.ixvevan.strong.browser.bookmarks.BookmarksDrawerView

class BookmarkLongPressHandler(private val receiver: BookmarksDrawerView) : (ReversiblePairBase, View) -> Unit {

    override fun invoke(item: ReversiblePairBase, view: View): Unit = receiver.handleItemLongPress(item, view)
}
