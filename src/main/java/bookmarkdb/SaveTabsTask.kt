package bookmarkdb

import io.reactivex.functions.Action

/** A deferred store action picked by kind: kind 3 deletes a URL from the history, the others add a list of bookmarks to the bookmark store. */
class SaveTabsTask(private val kind: Int, private val target: Any, private val data: Any?) : Action, Runnable {

    override fun run() {
        when (kind) {
            3 -> (target as history.HistoryDbHelper).deleteHistoryEntry(data as String).blockingAwait()
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as BookmarkDatabase).addBookmarkList(data as List<app.pairs.Bookmark>).blockingAwait()
            }
        }
    }
}
