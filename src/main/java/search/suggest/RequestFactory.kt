package search.suggest

import okhttp3.HttpUrl
import okhttp3.Request

/** Builds the request that asks a suggestion server for the given URL. */
interface RequestFactory {
    fun createSuggestionsRequest(httpUrl: HttpUrl): Request
}
