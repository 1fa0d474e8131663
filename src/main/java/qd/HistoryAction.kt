package qd

import history.HistoryDbHelper
import io.reactivex.functions.Action

/** A history page action on the store, picked by kind: every kind the history screen uses clears the history. */
class HistoryAction(val repository: HistoryDbHelper, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            else -> repository.clearHistory().blockingAwait()
        }
    }
}
