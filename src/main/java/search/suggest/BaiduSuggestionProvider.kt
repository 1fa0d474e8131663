/*
 * Supplies search suggestions from Baidu's opensearch endpoint by filling in the URL and parsing
 * hooks of BaseSuggestionProvider, turning each suggested phrase into a SuggestionItem labelled
 * with a localized prefix.
 */
package search.suggest

import android.app.Application
import com.bumptech.glide.f_2
import com.vid_dl.lite.R
import logging.DataStoreFactory
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import pairs.SuggestionItem
import io.reactivex.Single
import java.io.IOException

class BaiduSuggestionProvider(
    okHttpClient: Single<OkHttpClient>,
    requestFactory: RequestFactory,
    application: Application,
    logger: DataStoreFactory,
) : BaseSuggestionProvider(okHttpClient, requestFactory, f_2.i(application), logger) {

    private val searchPrefix = application.getString(R.string.te)

    /**
     * The query is added as already encoded, so it is not escaped a second time.
     */
    override fun buildUrl(query: String, language: String): HttpUrl = HttpUrl.Builder()
        .scheme("http")
        .host("suggestion.baidu.com")
        .encodedPath("/s")
        .addEncodedQueryParameter("wd", query)
        .addQueryParameter("action", "opensearch")
        .build()

    @Throws(IOException::class, JSONException::class)
    override fun parseResponse(responseBody: ResponseBody): List<SuggestionItem> {
        // Element 1 of the answer holds the phrases, so ["cat",["cats","catnip"]] gives two items,
        // the first titled with the prefix and "cats" in quotes. A non-string entry throws
        // ClassCastException.
        return JSONArray(responseBody.string()).getJSONArray(1)
            .let {
                (0 until it.length()).map(it::get).map { it as String }
            }
            .map {
                SuggestionItem("$searchPrefix \"$it\"", it)
            }
    }
}
