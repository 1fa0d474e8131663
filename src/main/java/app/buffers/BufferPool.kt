package app.buffers

import java.util.ArrayDeque

/** The free buffers of a pool. */
class BufferPool {
    @JvmField val availableBuffers = ArrayDeque<Holder2>()
}
