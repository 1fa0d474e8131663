/*
 * Clears the history synchronously: opens a HistoryDbHelper on the application context, waits for
 * clearHistory to complete, and closes the helper even when clearing throws.
 */
package app.settings.listeners

import android.app.Application
import com.bumptech.glide.c_2
import history.HistoryDbHelper
import io.reactivex.functions.Action

/** Deletes every history entry; run on the database scheduler. */
class ClearHistoryAction : Action {
    override fun run() {
        val history = HistoryDbHelper(c_2.k().applicationContext as Application)
        try {
            history.clearHistory().blockingAwait()
        } finally {
            history.close()
        }
    }
}
