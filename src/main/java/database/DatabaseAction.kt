package database

import bookmarkdb.BookmarkDatabase
import io.reactivex.functions.Action

/** A bookmark-store action run inside a Completable; kind 0 renames the folder [first] to [second]. */
class DatabaseAction(val database: BookmarkDatabase, val first: String, val second: String, val kind: Int) : Action {
    override fun run() {
        database.renameFolder(first, second).blockingAwait()
    }
}
