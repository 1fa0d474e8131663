package netlog

import android.util.Log
import app.core.AppGlobals
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request and the code of its response under AppGlobals.logTag while AppGlobals.loggingEnabled is set. */
object NetLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (AppGlobals.loggingEnabled) {
            Log.d(AppGlobals.logTag, "${request.method} ${request.url} -> ${response.code}")
        }
        return response
    }
}
