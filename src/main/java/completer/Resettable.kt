package completer

import androidx.work.impl.utils.futures.SettableFuture

/**
 * The completer of a future that a callback completes (as androidx concurrent-futures' CallbackToFutureAdapter.Completer,
 * not served): [value] is its tag, [futureHolder] holds the future it completes, [job] the future that reports its
 * cancellation, [cancelled] that a result was attempted. Once the future is settled, all three are released.
 */
class Resettable(future: SettableFuture<Any?>, @JvmField var value: Any?) {
    @JvmField
    var futureHolder: FutureHolder? = FutureHolder(future)

    @JvmField
    var job: SettableFuture<Any?>? = SettableFuture.create()

    @JvmField
    var cancelled = false

    /** Completes the future with [result]; false when it was settled already. */
    fun setResult(result: Any?): Boolean {
        cancelled = true
        val holder = futureHolder
        val wasSet = holder != null && holder.future.set(result)
        if (wasSet) release()
        return wasSet
    }

    /** Completes the future with [error]; false when it was settled already. */
    fun setException(error: Throwable): Boolean {
        cancelled = true
        val holder = futureHolder
        val wasSet = holder != null && holder.future.setException(error)
        if (wasSet) release()
        return wasSet
    }

    private fun release() {
        value = null
        futureHolder = null
        job = null
    }

    /** The future a completer settles. */
    class FutureHolder(@JvmField val future: SettableFuture<Any?>)
}
