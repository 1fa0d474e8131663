package search.suggest

import app.browser.ui.CallbackDispatcher
import logging.DataStoreFactory
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONException
import org.xmlpull.v1.XmlPullParserException
import pairs.SuggestionItem
import io.reactivex.Single
import java.io.IOException
import java.util.Locale

abstract class BaseSuggestionProvider(
    val httpClient: Single<OkHttpClient>,
    val requestFactory: RequestFactory,
    locale: Locale,
    val logger: DataStoreFactory,
) : Resettable {

    // Falls back to English when the locale has no language.
    val language = locale.language.takeIf { it.ifEmpty { null } != null } ?: "en"

    /**
     * The call runs synchronously inside flatMap: CallbackDispatcher 5 hands the client to SuggestionTask 1, which
     * encodes the query, asks the server and parses its answer (no suggestions when that fails).
     */
    @Suppress("UNCHECKED_CAST")
    override fun fetchSuggestions(rawQuery: String) = httpClient.flatMap { client ->
        CallbackDispatcher(5, rawQuery, this).invoke(client) as Single<List<SuggestionItem>>
    }

    /**
     * The language is never empty here, because the base class falls back to "en".
     */
    abstract fun buildUrl(query: String, language: String): HttpUrl

    @Throws(IOException::class, JSONException::class, XmlPullParserException::class)
    abstract fun parseResponse(responseBody: ResponseBody): List<SuggestionItem>
}
