package app.futures

import androidx.fragment.app.j
import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import com.google.common.util.concurrent.ListenableFuture

/**
 * A ListenableFuture that represents the result of a Job.
 */
class JobListenableFuture(job: Job) : ListenableFuture<Any?> {

    val future: SettableFuture<Any?> = SettableFuture.create()

    init {
        // The completion handler carries the job's outcome into future. Every ListenableFuture
        // method below delegates to future.
        job.invokeOnCompletion(j(this, 3))
    }

    override fun addListener(listener: Runnable, executor: Executor) =
        future.addListener(listener, executor)

    override fun cancel(mayInterruptIfRunning: Boolean) = future.cancel(mayInterruptIfRunning)

    override fun get() = future.get()

    override fun get(timeout: Long, unit: TimeUnit) = future.get(timeout, unit)

    /**
     * Cancelled only when the stored value is a Cancellation, not merely done (AbstractFuture.isCancelled).
     */
    override fun isCancelled() = future.isCancelled()

    override fun isDone() = future.isDone()
}
