package search.suggest

import logging.DataStoreFactory
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONException
import org.xmlpull.v1.XmlPullParserException
import pairs.SuggestionItem
import io.reactivex.Single as o
import java.io.IOException
import java.util.Locale

abstract class BaseSuggestionProvider(
    val httpClient: o<OkHttpClient>,
    val requestFactory: RequestFactory,
    locale: Locale,
    val logger: DataStoreFactory,
) : Resettable {

    // Falls back to English when the locale has no language.
    val language = locale.language.takeIf { it.ifEmpty { null } != null } ?: "en"

    /**
     * The call runs synchronously inside flatMap. The use block closes the response once parsing
     * returns or throws, and a null body throws.
     */
    override fun fetchSuggestions(rawQuery: String) = httpClient.flatMap { client ->
        val request = requestFactory.createSuggestionsRequest(buildUrl(rawQuery, language))
        client.newCall(request).execute().use { response ->
            o.just(parseResponse(response.body!!))
        }
    }

    /**
     * The language is never empty here, because the base class falls back to "en".
     */
    abstract fun buildUrl(query: String, language: String): HttpUrl

    @Throws(IOException::class, JSONException::class, XmlPullParserException::class)
    abstract fun parseResponse(responseBody: ResponseBody): List<SuggestionItem>
}
