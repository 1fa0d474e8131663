package app.jobs

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

class DeferredCancelHandler(
    val state: CallbackToFutureAdapter.Completer<Any?>,
    val job: Deferred<*>
) : Function1<Throwable?, Unit> {
    /**
     * Job completion handler. A CancellationException marks the state cancelled. Value, future and
     * job are cleared only if the held future really cancels. Any other cause goes to
     * setException.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        val deferred = state
        if (cause != null) {
            if (cause is CancellationException) {
                // Completer.setCancelled (its fields are private to concurrent-futures)
                deferred.setCancelled()
            } else {
                deferred.setException(cause)
            }
        } else {
            // A null cause means the job has finished. A Pending state is rejected and a Failure
            // rethrows its cause (Deferred.getCompleted).
            deferred.set(job.getCompleted())
        }
    }
}
