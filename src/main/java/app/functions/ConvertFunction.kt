package app.functions

/** Converts a value. */
interface ConvertFunction {
    fun invoke(value: Any?): Any?
}
