package logging

import android.util.Log

/** The app's logger: writes tagged messages to the Android log. */
class DataStoreFactory {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun log(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
