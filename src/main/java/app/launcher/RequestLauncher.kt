package app.launcher

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A request running in its own scope. The callback set with [setResultCallback] is told when the
 * request fails (also when it failed before the callback was set).
 */
class RequestJob internal constructor(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit) {
    private var callback: ((Throwable) -> Unit)? = null
    private var failure: Throwable? = null
    val job: Job

    init {
        job = CoroutineScope(dispatcher + SupervisorJob()).launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                fail(e)
            }
        }
    }

    private fun fail(e: Throwable) {
        val cb = synchronized(this) {
            failure = e
            callback
        }
        cb?.invoke(e)
    }

    fun setResultCallback(block: (Throwable) -> Unit): RequestJob {
        val failed = synchronized(this) {
            callback = block
            failure
        }
        if (failed != null) block(failed)
        return this
    }
}

/** Starts [block] on [dispatcher] in a scope of its own. */
fun launchRequest(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): RequestJob =
    RequestJob(dispatcher, block)
