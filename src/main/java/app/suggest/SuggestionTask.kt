/*
 * Runs one of three jobs on call, picked by type, with its inputs passed untyped in first, second
 * and third and cast inside each branch. Type 0 turns a nullable URL into a page request, type 1
 * fetches and parses search suggestions over HTTP, and any other type submits a Callable to an
 * executor.
 */
package app.suggest

import android.webkit.URLUtil

import androidx.appcompat.app.s_2

import executor.ExecutorHolder
import logging.DataStoreFactory
import app.core2.MediaEventHandler
import app.network.CacheControlHolder
import initializer.UrlInitializer as TextRequest
import app.web.WebRequest
import app.support.BundleUtils
import search.suggest.BaseSuggestionProvider
import app.browser.ui.BrowserActivity

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.Callable

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Runs one of several small tasks, chosen by [type]. */
class SuggestionTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val type: Int
) : Callable<Any?> {

    /**
     * A type that does not match its arguments fails with ClassCastException at the casts, for
     * example type 1 with a third argument that is not an OkHttpClient.
     */
    override fun call(): Any? {
        when (type) {
            0 -> {
                val url = first as String?
                val browserActivity = second as BrowserActivity
                val tabsManager = third as TabsManager
                return if (url != null) {
                    if (URLUtil.isFileUrl(url)) WebRequest(url, browserActivity, tabsManager.homePageInitializer) else TextRequest(url)
                } else {
                    null
                }
            }
            1 -> {
                val query = first as String?
                val provider = second as BaseSuggestionProvider
                val logger: DataStoreFactory = provider.logger
                val okHttpClient = third as OkHttpClient
                val encoded: String
                try {
                    // The query is form-encoded as UTF-8 before the URL is built, so a space
                    // becomes + and & becomes %26.
                    encoded = URLEncoder.encode(query, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    logger.log("BaseSuggestionsModel", "Unable to encode the URL", e)
                    return emptyList<Any>()
                }
                val url: HttpUrl = provider.buildUrl(encoded, provider.language)
                val cacheControlHolder = provider.requestFactory as CacheControlHolder
                val request = Request.Builder().url(url).addHeader("Accept-Charset", "UTF-8")
                    .cacheControl(cacheControlHolder.cacheControl).build()
                var results: List<*>? = null
                val response: Response? = try {
                    okHttpClient.newCall(request).execute()
                } catch (e: Exception) {
                    logger.log("BaseSuggestionsModel", "Problem getting search suggestions", e)
                    null
                }
                // A network error, a missing body, a failed parse and a failed close all end in
                // the empty list below.
                if (response != null) {
                    val body = response.body
                    if (body != null) {
                        try {
                            val parsed = try {
                                provider.parseResponse(body)
                            } catch (e: Throwable) {
                                // On a parse failure the body and error go to
                                // BundleUtils.closeFinally, then the error is rethrown into the
                                // outer catch, leaving results null.
                                BundleUtils.closeFinally(body, e)
                                throw e
                            }
                            body.close()
                            results = parsed
                        } catch (e: Throwable) {
                            // a failed parse or close leaves the results empty
                        }
                        if (results != null) {
                            // At most the first five parsed suggestions are returned, so eight
                            // parsed results give five.
                            return results.take(5)
                        }
                    }
                }
                return emptyList<Any>()
            }
            else -> {
                val executorHolder = first as ExecutorHolder
                val task = second as Callable<*>
                val handler = third as MediaEventHandler
                // Any type other than 0 and 1 lands here; the task and handler are wrapped
                // together, submitted to the holder's executor, and the result of submit is
                // returned.
                return executorHolder.executor.submit(s_2(20, task, handler))
            }
        }
    }
}
