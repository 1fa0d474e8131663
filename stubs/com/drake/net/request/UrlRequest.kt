// Stand-in for drake Net (com.drake.net), which no registry serves: the members the app calls, handing on to OkHttp 4.9.3.
package com.drake.net.request

/** A request without a body (GET by default). */
open class UrlRequest : BaseRequest() {
    override fun body(): okhttp3.RequestBody? = null
}
