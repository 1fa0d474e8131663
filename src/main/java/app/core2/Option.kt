package app.core2

/** A value that may be absent: [Some] or [utils.None]. */
abstract class Option {
    /** The value, or null for none. */
    fun valueOrNull(): String? = (this as? Some)?.some
}
