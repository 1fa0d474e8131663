package bookmarkdata

import bookmarkdb.BookmarkDatabase
import io.reactivex.functions.Action

/** A bookmark-store action run on the database scheduler; kind 0 deletes every bookmark. */
class RepositoryAction(private val repository: BookmarkDatabase, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            else -> repository.deleteAllBookmarks().blockingAwait()
        }
    }
}
