package androidx.fragment.app

import app.futures.JobListenableFuture
import app.lifecycle.LifecycleScope
import java.util.concurrent.CancellationException

/**
 * App's job completion handler under its obfuscated name, chosen by [kind]: 1 and 2 hand the cause (null when the
 * job completed normally) to the scope's finally block (LifecycleScope.pendingJob); 3 carries the job's end into
 * the JobListenableFuture (normal end: the future must already be set; cancelled: cancel it; failed: its error).
 */
class j(private val target: Any, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            3 -> {
                val future = (target as JobListenableFuture).future
                when (cause) {
                    null -> require(future.isDone)
                    is CancellationException -> future.cancel(true)
                    else -> future.setException(cause.cause ?: cause)
                }
            }
            else -> {
                val scope = target as LifecycleScope
                scope.pendingJob?.invoke(scope, cause)
            }
        }
    }
}
