package app.futures

import androidx.fragment.app.j
import concurrent.Cancellation
import concurrent.SettableFuture
import coroutines.CompletableJob
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import listenable.ListenableFuture

/**
 * A ListenableFuture that represents the result of a CompletableJob.
 */
class JobListenableFuture(job: CompletableJob) : ListenableFuture<Any?> {

    val future = SettableFuture<Any?>()

    init {
        // The completion handler carries the job's outcome into future. Every ListenableFuture
        // method below delegates to future.
        job.addCompletionHandler(j(this, 3))
    }

    override fun addListener(listener: Runnable, executor: Executor) =
        future.addListener(listener, executor)

    override fun cancel(mayInterruptIfRunning: Boolean) = future.cancel(mayInterruptIfRunning)

    override fun get() = future.get()

    override fun get(timeout: Long, unit: TimeUnit) = future.get(timeout, unit)

    /**
     * Cancelled only when the stored value is a Cancellation, not merely done.
     */
    override fun isCancelled() = future.value is Cancellation<*>

    override fun isDone() = future.isDone()
}
