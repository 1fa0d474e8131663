package app.suggest

/** A step of the search suggestions' stream. */
interface SuggestTransform {
    fun invoke(value: Any?): Any?
}
