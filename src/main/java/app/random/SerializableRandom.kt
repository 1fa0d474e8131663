/*
 * Kotlin Random marked Serializable that forwards its draws to the shared Random.Default instead
 * of holding any state of its own.
 */
package app.random

import java.io.Serializable

class SerializableRandom : kotlin.random.Random(), Serializable {

    /**
     * Since the instance stores nothing, serializing it carries no generator state.
     */
    override fun nextBits(bitCount: Int): Int {
        return Default.nextBits(bitCount)
    }

    override fun nextInt(): Int {
        return Default.nextInt()
    }

    override fun nextInt(until: Int): Int {
        return Default.nextInt(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return Default.nextInt(from, until)
    }

    override fun nextLong(): Long {
        return Default.nextLong()
    }

    override fun nextLong(from: Long, until: Long): Long {
        throw NullPointerException()
    }

}
