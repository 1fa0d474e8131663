package app.filters

/** Tests whether a value passes. */
interface Filter {
    fun test(value: Any?): Boolean
}
