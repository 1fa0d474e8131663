package app.injector

import android.graphics.Bitmap
import com.android.billingclient.api.h_2
import com.android.billingclient.api.q_2
import com.bumptech.glide.l_2
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import app.core2.BillingManager as BillingCallbacks
import concurrency.HandlerKey
import concurrency.JobChecks
import concurrency.TaskScope
import app.core.AppGlobals
import conversion.Converters
import dv.ixvevan.strong.main.App
import dv.ixvevan.strong.sync.MyJobService
import imaging.CropTransformation
import imaging.ScaleStrategy
import jobs.BitmapJobTarget
import reflection.JavaTypes
import request.BodyRequestBuilder
import request.HttpMethod
import request.RequestBuilder
import request.RequestTypes
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

class NetworkCoroutine private constructor(
    val state: Int,
    var target: Any?,
    val source: Any?,
    val payload: Any?,
) {
    constructor(result: h_2, callbacks: BillingCallbacks, purchase: q_2) : this(3, result, callbacks, purchase)

    constructor(url: String, service: MyJobService, list: List<*>) : this(2, service, url, list)

    constructor(url: String, block: Function1<*, *>, state: Int) : this(state, null, url, block)

    // state 0 and 1 run a GET or POST request in the given scope, 2 loads a bitmap, 3 reports a billing result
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
        val scope = v as TaskScope
        JobChecks.ensureActive(scope.taskContext())
        val builder = RequestBuilder()
        val url = source as String
        val block = payload as (Any) -> Any?
        builder.setUrl(url)
        builder.method = HttpMethod.GET
        builder.setGroup(scope.taskContext().get(HandlerKey.KEY))

        builder.prepare()

        block(builder)

        AppGlobals.dispatcher?.dispatch(builder)

        RequestTypes.bind(builder.tags, typeOf<String>())

        val request = builder.buildRequest()
        val response = builder.okHttpClient.newCall(request).execute()
        try {
            return Converters.forRequest(response.request()).convert(JavaTypes.of(typeOf<String>()), response) as String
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
        val scope = v as TaskScope
        JobChecks.ensureActive(scope.taskContext())
        val builder = BodyRequestBuilder()
        val url = source as String
        val block = payload as (Any) -> Any?
        builder.setUrl(url)
        builder.bodyMethod = HttpMethod.POST
        builder.setGroup(scope.taskContext().get(HandlerKey.KEY))

        builder.prepare()

        block(builder)

        AppGlobals.dispatcher?.dispatch(builder)

        RequestTypes.bind(builder.tags, typeOf<String>())

        val request = builder.buildRequest()
        val response = builder.okHttpClient.newCall(request).execute()
        try {
            val converted = Converters.forRequest(response.request()).convert(JavaTypes.of(typeOf<String>()), response)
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
        val context = App.context
        val request = com.bumptech.glide.b_2.d(com.bumptech.glide.c_2.k())
            .i(Bitmap::class.java)
            .a(com.bumptech.glide.n_2.l)
            .A(source as String)
        ScaleStrategy.DEFAULT
        val builder = request.applyTransform(CropTransformation()) as l_2
        val bitmapTarget = BitmapJobTarget(target as MyJobService, payload as List<*>)
        builder.y(bitmapTarget, builder)
        return bitmapTarget
    }

    private suspend fun onBillingResult() {
        val callbacks = source as BillingCallbacks
        val result = target as h_2
        val code = result.a
        if (code == 0) {
            callbacks.onSuccess?.invoke(payload as q_2)
        } else {
            callbacks.onFailure?.invoke(code, result.c)
        }
    }

}
