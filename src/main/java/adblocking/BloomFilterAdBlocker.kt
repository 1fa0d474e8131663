package adblocking

import java.io.File

/**
 * The ad blocker backed by a Bloom filter of the blocked hosts; the filter is kept serialized on
 * disk in [objectStore] (DataLoadTask kind 12 reads it back).
 */
class BloomFilterAdBlocker(@JvmField val objectStore: ObjectStore) {
    /** The file a serialized object is kept in. */
    class ObjectStore(private val file: File) {
        fun file(): File = file
    }
}
