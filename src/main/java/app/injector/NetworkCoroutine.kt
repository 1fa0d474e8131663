/*
 * Runs one of several suspend jobs chosen by an integer state fixed at construction, exposing them
 * as a single suspend function value. The untyped fields target, source and payload hold different
 * objects for each state and are cast back inside each branch, so the constructor used and the
 * state must agree. States 0 and 1 build a Net GET or POST request, let the caller's block
 * configure it and convert the body to a String. State 2 starts a Glide bitmap load into a
 * BitmapJobTarget, and any other state reports a billing result to success or failure callbacks.
 */
package app.injector

import android.graphics.Bitmap
import com.android.billingclient.api.h_2
import com.android.billingclient.api.q_2
import com.bumptech.glide.RequestBuilder as l_2
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import app.core2.BillingManager as BillingCallbacks
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import com.drake.net.NetConfig
import com.drake.net.request.converter
import dv.ixvevan.strong.sync.MyJobService
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jobs.BitmapJobTarget
import app.request.PostRequest as BodyRequestBuilder
import com.drake.net.request.Method as HttpMethod
import app.request.GetRequest as RequestBuilder
import com.drake.net.request.setKType
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class NetworkCoroutine private constructor(
    val state: Int,
    var target: Any?,
    val source: Any?,
    val payload: Any?,
) : suspend (Any?) -> Any? {
    /**
     * The billing result goes in target, the callbacks in source and the purchase in payload;
     * state 3 routes run to onBillingResult.
     */
    constructor(result: h_2, callbacks: BillingCallbacks, purchase: q_2) : this(3, result, callbacks, purchase)

    /**
     * The service goes in target, the URL in source and the list in payload; state 2 selects
     * loadBitmap.
     */
    constructor(url: String, service: MyJobService, list: List<*>) : this(2, service, url, list)

    /**
     * target stays null and the state comes from the caller; only 0 (GET) and 1 (POST) match the
     * casts that run then performs on source and payload.
     */
    constructor(url: String, block: Function1<*, *>, state: Int) : this(state, null, url, block)

    // state 0 and 1 run a GET or POST request in the given scope, 2 loads a bitmap, 3 reports a billing result
    override suspend fun invoke(v: Any?): Any? = run(v)

    /**
     * Any state other than 0, 1 or 2 reaches the billing branch.
     */
    suspend fun run(v: Any?): Any? {
        return when (state) {
            0 -> getText(v)
            1 -> postText(v)
            2 -> loadBitmap()
            else -> onBillingResult()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun getText(v: Any?): String {
        val scope = v as CoroutineScope
        // v must be the calling CoroutineScope; ensureActive throws CancellationException before
        // any request is built if that scope is already cancelled.
        scope.coroutineContext.ensureActive()
        val builder = RequestBuilder()
        val url = source as String
        val block = payload as (Any) -> Any?
        builder.setUrl(url)
        builder.method = HttpMethod.GET
        // The scope's CoroutineExceptionHandler becomes the request group, or null when the
        // context has none.
        builder.setGroup(scope.coroutineContext[CoroutineExceptionHandler])

        builder.tag(null)

        // The caller's block runs after URL, method and group are set, so it can override them,
        // and before the global interceptor, which sees its changes.
        block(builder)

        NetConfig.requestInterceptor?.interceptor(builder)

        builder.okHttpRequest.setKType(typeOf<String>())

        val request = builder.buildRequest()
        // OkHttp's execute() blocks the current thread until the response arrives.
        val response = builder.okHttpClient.newCall(request).execute()
        // Cancellation and Net's own exceptions pass through unchanged; any other converter
        // failure is wrapped in ConvertException with the response attached.
        try {
            return response.request.converter().onConvert<String>(typeOf<String>().javaType, response) as String
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun postText(v: Any?): String {
        val scope = v as CoroutineScope
        scope.coroutineContext.ensureActive()
        val builder = BodyRequestBuilder()
        val url = source as String
        val block = payload as (Any) -> Any?
        builder.setUrl(url)
        builder.method = HttpMethod.POST
        builder.setGroup(scope.coroutineContext[CoroutineExceptionHandler])

        builder.tag(null)

        block(builder)

        NetConfig.requestInterceptor?.interceptor(builder)

        builder.okHttpRequest.setKType(typeOf<String>())

        val request = builder.buildRequest()
        val response = builder.okHttpClient.newCall(request).execute()
        try {
            // A null conversion result becomes a NullPointerException, which the Throwable catch
            // below then wraps in ConvertException.
            val converted = response.request.converter().onConvert<String>(typeOf<String>().javaType, response)
                ?: throw NullPointerException(t6.j.c("",
                        ""))
            return converted as String
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response,
                    t6.j.c("",
                    ""), e)
        }
    }

    private suspend fun loadBitmap(): Any {
        // Loads the URL held in source as a Bitmap, using Glide's ALL disk cache strategy and a
        // center crop.
        val request = com.bumptech.glide.Glide.with(com.bumptech.glide.c_2.k())
            .`as`(Bitmap::class.java)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .load(source as String)
        val builder = request.transform(CenterCrop()) as l_2<Bitmap>
        val bitmapTarget = BitmapJobTarget(target as MyJobService, payload as List<*>)
        // run returns the target itself rather than the bitmap; the target holds the service and
        // list for handling the loaded image.
        builder.into(bitmapTarget)
        return bitmapTarget
    }

    private suspend fun onBillingResult() {
        val callbacks = source as BillingCallbacks
        val result = target as h_2
        // Code 0 hands the purchase to onSuccess, and any other code goes to onFailure with the
        // code and result.c; a null callback means nothing is reported.
        val code = result.a
        if (code == 0) {
            callbacks.onSuccess?.invoke(payload as q_2)
        } else {
            callbacks.onFailure?.invoke(code, result.c)
        }
    }

}
