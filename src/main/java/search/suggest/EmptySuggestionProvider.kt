/*
 * Answers every query with the same completed Single holding an empty list.
 */
package search.suggest

import pairs.SuggestionItem
import io.reactivex.Single

class EmptySuggestionProvider : Resettable {
    private val suggestions = Single.just(listOf<SuggestionItem>())

    override fun fetchSuggestions(rawQuery: String) = suggestions
}
