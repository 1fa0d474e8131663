package dialog

import android.app.Activity
import android.widget.Toast
import app.pairs.Bookmark
import bookmarkdb.BookmarkDatabase
import com.vid_dl.lite.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Saves bookmarks from the browser's dialogs. */
class BookmarksDialogBuilder(val bookmarkStore: BookmarkDatabase) {

    /** Saves [entry] unless its URL is already bookmarked, then says which it was. */
    fun addBookmark(activity: Activity, entry: Bookmark, onSaved: () -> Unit = {}) {
        bookmarkStore.addBookmark(entry)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ added ->
                if (added) {
                    Toast.makeText(activity, R.string.layout_bookmark_added, Toast.LENGTH_SHORT).show()
                    onSaved()
                }
            }, { })
    }
}
