package search

import app.search.BaiduEngine
import app.search.BingEngine
import app.search.DuckDuckGoEngine
import app.search.SearchEngine
import app.search.YahooEngine
import android.app.Application
import io.reactivex.Single
import logging.DataStoreFactory
import okhttp3.OkHttpClient
import search.suggest.BaiduSuggestionProvider
import search.suggest.EmptySuggestionProvider
import search.suggest.RequestFactory
import search.suggest.Resettable
import settings.SettingsStore
import settings.searchEngineChoice

/**
 * The search engines the user can choose from, and the chosen one (its index is kept in the settings); with the
 * suggestions client, request factory, application and logger of the app's component, also the suggestion provider.
 */
class SearchEngineProvider @JvmOverloads constructor(
    val userPreferences: SettingsStore,
    private val okHttpClient: Single<OkHttpClient>? = null,
    private val requestFactory: RequestFactory? = null,
    private val application: Application? = null,
    private val logger: DataStoreFactory? = null,
) {

    /** The engines, in the order of the chooser. */
    val index: List<SearchEngine>
        get() = ENGINES

    /** Every engine, in the order of the chooser. */
    fun getSearchEngines(): List<SearchEngine> = ENGINES

    fun provideSearchEngine(): SearchEngine = ENGINES.getOrElse(userPreferences.searchEngineChoice) { ENGINES[1] }

    /** The address bar's suggestion provider: the suggestion server's, or none when suggestions are off. */
    fun provideSearchSuggestions(): Resettable =
        if (userPreferences.searchSuggestionsEnabled && okHttpClient != null && requestFactory != null &&
            application != null && logger != null
        ) BaiduSuggestionProvider(okHttpClient, requestFactory, application, logger) else EmptySuggestionProvider()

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
