package search

import app.search.BaiduEngine
import app.search.BingEngine
import app.search.DuckDuckGoEngine
import app.search.SearchEngine
import app.search.YahooEngine
import settings.SettingsStore
import settings.searchEngineChoice

/** The search engines the user can choose from, and the chosen one (its index is kept in the settings). */
class SearchEngineProvider(val userPreferences: SettingsStore) {

    /** The engines, in the order of the chooser. */
    val index: List<SearchEngine>
        get() = ENGINES

    /** Every engine, in the order of the chooser. */
    fun getSearchEngines(): List<SearchEngine> = ENGINES

    fun provideSearchEngine(): SearchEngine = ENGINES.getOrElse(userPreferences.searchEngineChoice) { ENGINES[1] }

    /** The suggestions source of the chosen engine: suggestions come from the bookmarks and history only. */
    fun provideSearchSuggestions(): SearchEngine = provideSearchEngine()

    companion object {
        @JvmField
        val ENGINES: List<SearchEngine> = listOf(BaiduEngine(), BingEngine(), YahooEngine(), DuckDuckGoEngine())

        @JvmStatic
        fun indexOf(engine: SearchEngine): Int = ENGINES.indexOfFirst { it.javaClass == engine.javaClass }

        /** The id kept in the settings for an engine: its index. */
        @JvmStatic
        fun toId(engine: SearchEngine): Int = indexOf(engine)
    }
}
