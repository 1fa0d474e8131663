package store

import bookmark.BookmarkPageFactory
import history.HistoryPageFactory
import homepage.HomePageFactory
import io.reactivex.functions.Action

/** Deletes a generated page file (kind 4), for the clean-up when the browser closes. */
class StoreAction(val factory: Any, val kind: Int) : Action {
    override fun run() {
        when (factory) {
            is HistoryPageFactory -> factory.deletePage()
            is BookmarkPageFactory -> factory.deletePage()
            is HomePageFactory -> factory.deletePage()
        }
    }
}
