package bloom

import app.hash.HashKeyFunction
import app.factory.ItemWithName
import java.io.Serializable
import java.util.BitSet
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.roundToInt

class BloomFilter(n: Int, private val hashingAlgorithm: HashKeyFunction) : Membership, Serializable {

    private val numHashes: Int
    private val bits: BitSet

    init {
        val m = -n * ln(0.01) / (ln(2.0) * ln(2.0))
        val size = max(m.roundToInt(), 1)
        val khat = ln(2.0) * size / n
        val numHashes = max(khat.roundToInt(), 1)
        this.numHashes = numHashes
        this.bits = BitSet(size)
    }

    override fun contains(item: ItemWithName): Boolean {
        val hashCode = hashingAlgorithm.hashKey(item)

        // Use the top 16 bits in the 32-bit integer as one hash value and
        // the lower 16 bits as another hash value, then combine these values
        // using the formula below to generate the i-th hash value.
        val loHash = hashCode shl 16 ushr 16
        val hiHash = hashCode ushr 16 shl 16

        val n = bits.size()
        var combinedHash = loHash
        var i = 0
        while (i < numHashes) {
            val absoluteHashValue = (combinedHash and Int.MAX_VALUE) % n
            if (!bits[absoluteHashValue]) {
                // I don't need to carry out the remaining iterations
                // because the item is already not in the set
                return false
            } else {
                combinedHash += hiHash
            }
            i++
        }
        return true
    }
}
