package pairs

import app.pairs.Search

/** One search suggestion: the text shown in the dropdown and the term it searches (a Search for that term). */
data class SuggestionItem(val title: String, val url: String) : Search(url) {
    override fun getSource(): String = url

    override fun getTarget(): String = title
}
