package app.backend

import java.util.ArrayDeque

/** A decoder's buffer queues: the free output buffers and the queued inputs, guarded by [lock]. */
class Registrar(outputCount: Int) {
    @JvmField val lock = Any()
    @JvmField val availableOutputs = arrayOfNulls<RequestSession>(outputCount)
    @JvmField var availableOutputCount = 0
    @JvmField val queuedInputs = ArrayDeque<Any>()
}
