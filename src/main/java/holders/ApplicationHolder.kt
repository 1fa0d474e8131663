package holders

import pc.Supplier

/** Provider of one fixed value ([b]): the application or the build information. */
class ApplicationHolder(@JvmField val b: Any?) : Supplier<Any?> {
    /** The same value under the name the module's own branches read. */
    val application: Any? get() = b

    override fun get(): Any? = b
}
