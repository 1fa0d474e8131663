/*
 * Runs Net requests synchronously and returns the response body as text, checking and filling
 * ForceCache under a caller-supplied key. The two request classes derive that key from cacheKey or
 * from their URL, and useCache switches them to read-then-request caching.
 */
package app.request

import com.drake.net.cache.ForceCache
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.CacheMode
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** Sends the request and answers the response's text; with the cache on, a fresh stored text answers first. */
@OptIn(ExperimentalStdlibApi::class)
internal fun BaseRequest.executeForString(key: String): String {
    // Only READ_THEN_REQUEST and READ consult the cache; a stored text still within cacheValidTime
    // is returned without a network call.
    if (cacheMode == CacheMode.READ_THEN_REQUEST || cacheMode == CacheMode.READ) {
        ForceCache.get(key, cacheValidTime)?.let { return it }
    }
    // Records String as the expected result type on the request builder before buildRequest runs.
    okHttpRequest.setKType(typeOf<String>())
    // Timeouts and refused connections map to their own Net exceptions, a NetException is rethrown
    // as it is, and any other IOException becomes a plain NetException.
    val response = try {
        okHttpClient.newCall(buildRequest()).execute()
    } catch (e: SocketTimeoutException) {
        throw NetSocketTimeoutException(null, e.message, e)
    } catch (e: ConnectException) {
        throw NetConnectException(null, e.message, e)
    } catch (e: NetException) {
        throw e
    } catch (e: IOException) {
        throw NetException(null, e.message, e)
    }
    // A null from the converter becomes an empty string; any non-Net error it throws is wrapped in
    // a ConvertException that carries the response.
    val text = try {
        response.request.converter().onConvert<String>(typeOf<String>().javaType, response)
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    } ?: ""
    // Every mode except HTTP stores the text, so a later cached read under the same key can return
    // it.
    if (cacheMode != CacheMode.HTTP) ForceCache.put(key, text)
    return text
}

/** A POST whose text answer may come from the cache (useCache). */
class PostRequest : BodyRequest() {
    fun useCache() {
        setCacheMode(CacheMode.READ_THEN_REQUEST)
    }

    /**
     * Without a cacheKey, the key is the URL and the JSON body joined by a newline, so the same
     * URL with different bodies is cached separately; a missing body counts as empty.
     */
    fun execute(): String = executeForString(cacheKey ?: (url + "\n" + (jsonText ?: "")))
}

/** A GET whose text answer may come from the cache (useCache). */
class GetRequest : UrlRequest() {
    fun useCache() {
        setCacheMode(CacheMode.READ_THEN_REQUEST)
    }

    fun execute(): String = executeForString(cacheKey ?: url)
}
