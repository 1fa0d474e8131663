package app.collect

/**
 * One link of the name/value chain behind a toString helper: the head link holds no value, each
 * following link one appended value. [kind] and [omitIfNull] are kept as the callers pass them.
 */
class ValueHolder(@JvmField val kind: Int, @JvmField val omitIfNull: Boolean) {
    @JvmField
    var name: String? = null

    @JvmField
    var value: Any? = null

    @JvmField
    var next: Any? = null
}
