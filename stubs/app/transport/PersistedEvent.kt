// Stand-in for an internal name of Google datatransport (not served by Maven Central): one event as it is stored.
package app.transport

class PersistedEvent(
    @JvmField val transportName: String,
    @JvmField val code: Int?,
    @JvmField val payload: EncodedPayload,
    @JvmField val eventMillis: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val metadata: Map<String, String>,
)
