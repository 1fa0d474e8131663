package pairs

import app.pairs.ReversibleBase

/** One search suggestion: the text shown in the dropdown and the term it searches. */
data class SuggestionItem(val title: String, val url: String) : ReversibleBase() {
    override fun getSource(): String = url

    override fun getTarget(): String = title
}
