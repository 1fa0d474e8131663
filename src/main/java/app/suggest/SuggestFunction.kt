package app.suggest

/** A step of the search suggestions' stream. */
interface SuggestFunction {
    fun invoke(value: Any?): Any?
}
