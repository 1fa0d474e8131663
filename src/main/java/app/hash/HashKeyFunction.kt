/*
 * Computes a murmur hash key for an item: mode 0 hashes an ItemWithName's name, and any other mode
 * hashes the item as a String.
 */
package app.hash

import app.factory.ItemWithName
import app.support.ResourceUtils
import java.io.Serializable

class HashKeyFunction(private val mode: Int) : Serializable {
    fun hashKey(item: Any): Int =
        when (mode) {
            0 -> ResourceUtils.murmurHash((item as ItemWithName).name)
            else -> ResourceUtils.murmurHash(item as String)
        }
}
