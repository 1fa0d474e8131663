package bookmarkdb

import io.reactivex.functions.Action

/** A deferred store action picked by kind: kind 0 adds a list of bookmarks to the bookmark store. */
class SaveTabsTask(private val kind: Int, private val target: Any, private val data: Any?) : Action, Runnable {

    override fun run() {
        when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as BookmarkDatabase).addBookmarkList(data as List<app.pairs.Bookmark>).blockingAwait()
            }
        }
    }
}
