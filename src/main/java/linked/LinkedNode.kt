package linked

import java.util.concurrent.atomic.AtomicReference

/** A node of the linked queue in MultiTypeWrapper (type 19): its value and, as the reference, the next node. */
class LinkedNode : AtomicReference<LinkedNode?>() {
    @JvmField
    var value: Any? = null
}
