package http

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** A request to the app's server: its URL, to which addParam appends query parameters. */
class ApiRequest(var url: String) {
    companion object {
        @JvmStatic
        fun addParam(request: ApiRequest, name: String, value: String) {
            val url = request.url.toHttpUrlOrNull() ?: return
            request.url = url.newBuilder().addQueryParameter(name, value).build().toString()
        }
    }
}
