package search.suggest

import pairs.SuggestionItem
import io.reactivex.Single as o

class EmptySuggestionProvider : Resettable {
    /**
     * One shared empty result is built once and reused for every query.
     */
    private val suggestions = o.just(listOf<SuggestionItem>())

    override fun fetchSuggestions(rawQuery: String) = suggestions
}
