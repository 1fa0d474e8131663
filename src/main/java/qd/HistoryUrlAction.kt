package qd

import history.HistoryDbHelper
import io.reactivex.functions.Action

/** A history action on one URL, picked by kind: every kind the history screen uses deletes the URL's entries. */
class HistoryUrlAction(val kind: Int, val repository: HistoryDbHelper, val url: String) : Action {
    override fun run() {
        when (kind) {
            else -> repository.deleteHistoryEntry(url).blockingAwait()
        }
    }
}
