/*
 * Backs the address bar's dropdown: the filter builds the entry list for the typed text on a
 * worker thread, publishResults swaps it in on the main thread, and getView shows each entry's
 * target over its source. Bookmarks are read on the I/O scheduler at creation and on
 * refreshBookmarks, and the filter matches against that cached copy. History and the suggestion
 * provider are queried blocking inside the filter pass.
 */
package search

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import app.browser.ui.BrowserActivity
import app.pairs.Bookmark
import app.pairs.History
import app.pairs.ReversibleBase
import app.pairs.Search
import history.HistoryRepository
import search.suggest.Resettable

/**
 * The address bar's suggestions for the typed text: the text itself as a search, then matching
 * bookmarks and visited pages, then the suggestion provider's search suggestions.
 */
class SuggestionsAdapter(val activity: Activity) : BaseAdapter(), Filterable {

    /**
     * The cast throws ClassCastException if the adapter is built for any other activity.
     */
    private val browser = activity as BrowserActivity
    val searchEngineProvider: SearchEngineProvider = browser.searchEngineProvider

    /** The suggestion provider asked for the typed text (set again on resume, after the settings may have changed). */
    var suggestionsRepository: Resettable = searchEngineProvider.provideSearchSuggestions()

    /** Told the text of a suggestion whose insert button was pressed. */
    var onSuggestionInsertClick: ((Any?) -> Unit)? = null

    private var bookmarks: List<Bookmark> = emptyList()
    private var items: List<ReversibleBase> = emptyList()

    init {
        refreshBookmarks()
    }

    /** Reads the bookmarks again (after one was added or deleted). */
    fun refreshBookmarks() {
        // A failed read is ignored and keeps the earlier list; a successful one replaces it on the
        // main thread.
        browser.bookmarkStore.getAllBookmarksSorted()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ bookmarks = it }, { })
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false)
        val item = items[position]
        view.findViewById<TextView>(android.R.id.text1).text = item.target
        // A search entry leaves the second line empty; other entries show their source there.
        view.findViewById<TextView>(android.R.id.text2).text = if (item is Search) "" else item.source
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Null or blank text trims to empty and gives an empty result, which clears the list.
            val query = constraint?.toString()?.trim() ?: ""
            val found = ArrayList<ReversibleBase>()
            if (query.isNotEmpty()) {
                found.add(Search(query))
                // Case-insensitive match on URL or title. Each of the three sources adds at most
                // MAX_EACH entries, so a result holds at most 1 + 3 × 5 = 16.
                bookmarks.filter { it.url.contains(query, true) || it.title.contains(query, true) }
                    .take(MAX_EACH).forEach { found.add(it) }
                // A history store of another type gives null, and history is skipped.
                val history = browser.historyDatabase as? HistoryRepository
                // A failing history or suggestion query is dropped; the entries found before it
                // still show.
                try {
                    history?.findHistoryEntriesContaining(query)?.blockingGet()
                        ?.take(MAX_EACH)?.forEach { found.add(History(it.url, it.title)) }
                } catch (e: Exception) {
                }
                try {
                    suggestionsRepository.fetchSuggestions(query).blockingGet().take(MAX_EACH).forEach { found.add(it) }
                } catch (e: Exception) {
                }
            }
            return FilterResults().apply {
                values = found
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            items = (results?.values as? List<ReversibleBase>) ?: emptyList()
            notifyDataSetChanged()
        }

        // Text put in the box when an entry is chosen: a search's query, or any other entry's
        // source.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            when (resultValue) {
                is Search -> resultValue.query
                is ReversibleBase -> resultValue.source
                else -> ""
            }
    }

    companion object {
        private const val MAX_EACH = 5
    }
}
