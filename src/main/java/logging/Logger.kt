package logging

import android.util.Log

/** The browser's log: debug lines and errors under a tag. */
open class Logger {
    open fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    open fun logError(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
