// Stand-in for an internal name of Google datatransport (not served by Maven Central): the client health metrics and their parts.
package app.metrics

class DroppedEvent(@JvmField val count: Long, @JvmField val reason: DropReason)

class LogSourceMetrics(@JvmField val logSource: String, @JvmField val events: List<DroppedEvent>)

class TimeWindow(@JvmField val startMs: Long, @JvmField val endMs: Long)

class StorageStats(@JvmField val currentCacheSizeBytes: Long, @JvmField val maxCacheSizeBytes: Long)

class GlobalMetrics(@JvmField val storageMetrics: StorageStats)

class ClientMetrics(
    @JvmField val window: TimeWindow,
    @JvmField val logSourceMetrics: List<LogSourceMetrics>,
    @JvmField val globalMetrics: GlobalMetrics,
    @JvmField val appNamespace: String?,
) {
    companion object {
        /** The metrics of an empty store. */
        @JvmField
        val defaultCount = 0
    }
}
