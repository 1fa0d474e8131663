// Stand-in for drake Net (com.drake.net), which no registry serves: the members the app calls, handing on to OkHttp 4.9.3.
package com.drake.net

import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import okhttp3.Call
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/** Global settings: the host that relative paths join, the client, the converter and the interceptor. */
object NetConfig {
    @JvmField var host: String = ""
    @JvmField var okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
    @JvmField var converter: NetConverter = NetConverter.DEFAULT
    @JvmField var requestInterceptor: RequestInterceptor? = null
    /** Whether request errors are logged. */
    @JvmField var debug: Boolean = false
    /** The calls under way, so that a group can be cancelled. */
    @JvmField val runningCalls = ConcurrentLinkedQueue<WeakReference<Call>>()
}
