// Stand-in for drake Net (com.drake.net), which no registry serves: the members the app calls, handing on to OkHttp 4.9.3.
package com.drake.net.request

import com.drake.net.NetConfig
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/** A request being built: its URL, method, headers and tags, sent through [okHttpClient]. */
abstract class BaseRequest {
    private var mUrl: String = ""
    val url: String get() = mUrl
    open var method: Method = Method.GET
    var okHttpRequest: Request.Builder = Request.Builder()
    var okHttpClient: OkHttpClient = NetConfig.okHttpClient
    var group: Any? = null
        private set

    /** A path relative to [NetConfig.host], or a full URL. */
    fun setPath(path: String?) {
        val p = path ?: ""
        mUrl = if (p.startsWith("http://") || p.startsWith("https://")) p
        else NetConfig.host.trimEnd('/') + (if (p.startsWith("/") || NetConfig.host.isEmpty()) p else "/$p")
    }

    fun setUrl(url: String?) {
        setPath(url)
    }

    /** The group (a coroutine context element here) that the request belongs to, for cancelling. */
    fun setGroup(id: Any?) {
        group = id
    }

    fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    fun setHeader(name: String, value: String) {
        okHttpRequest.header(name, value)
    }

    fun setHeaders(headers: Headers) {
        okHttpRequest.headers(headers)
    }

    /** The key the response is cached under (default: the URL and the body's length). */
    var cacheKey: String? = null
        private set
    /** How long (ms) a cached response stays valid; negative for ever. */
    var cacheValidTime: Long = -1
        private set
    var cacheMode: CacheMode = CacheMode.HTTP
        private set

    fun setCacheKey(key: String?) {
        cacheKey = key
    }

    fun setCacheValidTime(duration: Long, unit: TimeUnit) {
        cacheValidTime = unit.toMillis(duration)
    }

    fun setCacheMode(mode: CacheMode) {
        cacheMode = mode
    }

    protected abstract fun body(): okhttp3.RequestBody?

    /** The OkHttp request to send. */
    open fun buildRequest(): Request {
        return okHttpRequest.url(url).method(method.name, body()).build()
    }
}
