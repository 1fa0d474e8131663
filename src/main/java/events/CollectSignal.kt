package events

import java.util.concurrent.CancellationException

/**
 * Thrown by a collector to stop collecting a flow early (as kotlinx.coroutines' first() does);
 * [owner] is the collector that threw it, so only its own collect call catches it.
 */
class CollectSignal(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable {
        // No stack trace: the signal is control flow, not an error.
        stackTrace = emptyArray()
        return this
    }
}
