package app.random

import java.io.Serializable

class SerializableRandom : RandomBase(), Serializable {

    override fun nextBits(bitCount: Int): Int {
        return Default.nextBits(bitCount)
    }

    override fun nextInt(): Int {
        return Default.nextInt()
    }

    override fun nextIntUntil(until: Int): Int {
        return Default.nextIntUntil(until)
    }

    override fun nextIntLimit(limit: Int): Int {
        return Default.nextIntLimit(limit)
    }

    override fun nextLong(): Long {
        return Default.nextLong()
    }

    override fun nextLongRange(from: Long, until: Long): Long {
        throw NullPointerException()
    }

}
