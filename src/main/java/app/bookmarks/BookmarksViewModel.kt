/*
 * Pairs a bookmark with its favicon, which BookmarkAdapter caches once fetched.
 */
package app.bookmarks

import android.graphics.Bitmap
import app.pairs.ReversiblePairBase

data class BookmarksViewModel(
    val bookmark: ReversiblePairBase,
    var icon: Bitmap? = null
)
