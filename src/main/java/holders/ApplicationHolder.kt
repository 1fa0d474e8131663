package holders

import pc.Supplier

/** Provider of one fixed value ([b]): the application or the build information. */
class ApplicationHolder(@JvmField val b: Any?) : Supplier<Any?> {
    override fun get(): Any? = b
}
