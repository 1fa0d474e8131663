package search.suggest

import io.reactivex.Single
import pairs.SuggestionItem

/** A source of search suggestions for the address bar. */
interface Resettable {
    fun fetchSuggestions(rawQuery: String): Single<List<SuggestionItem>>
}
