package app.suggest

/** A step of the search suggestions' stream. */
interface SuggestMapper {
    fun invoke(value: Any?): Any?
}
