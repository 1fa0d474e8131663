// Stand-in for an internal name of Google datatransport (not served by Maven Central): stores an event and schedules its upload.
package app.eventstore

import app.transport.TransportContext

class UploadScheduler(@JvmField val eventStore: Any, @JvmField val workScheduler: WorkScheduler) {
    /** Schedules the upload of a context's events. */
    interface WorkScheduler {
        fun schedule(context: TransportContext, attempt: Int, force: Boolean)
    }
}
