package app.util

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Main-thread helpers for coroutines: the suspend members run a block on the main dispatcher and answer its
 * result (withContext(Dispatchers.Main)); [show] posts a runnable to the main thread.
 * Also reached as app.tasks/app.threading/app.threads/coroutines.CoroutineHelper (type aliases).
 */
object CoroutineHelper {

    @JvmStatic
    suspend fun <T> awaitAction(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

    @JvmStatic
    suspend fun <T> runOnMain(block: suspend CoroutineScope.() -> T): T = awaitAction(block)

    @JvmStatic
    suspend fun <T> runScoped(block: suspend CoroutineScope.() -> T): T = awaitAction(block)

    @JvmStatic
    suspend fun <T> execute(block: suspend CoroutineScope.() -> T): T = awaitAction(block)

    /** Runs [runnable] on the main thread: at once when called there, else posted. */
    @JvmStatic
    fun show(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }
}
