// Stand-in for an internal name of Google datatransport (not served by Maven Central): the limits of the event store.
package app.persistence

class EventStoreConfig(
    @JvmField val maxStorageSizeInBytes: Long,
    @JvmField val maxBlobSizePerRow: Int,
    @JvmField val eventCleanUpAge: Long,
) {
    companion object {
        @JvmField
        val DEFAULT = EventStoreConfig(10L * 1024 * 1024, 80 * 1024, 7L * 24 * 60 * 60 * 1000)
    }
}
