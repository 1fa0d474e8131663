package app.logging

import android.util.Log

/** Logs a request error (only called while NetConfig.debug is on). */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        Log.e("NET", error.message, error)
    }
}
