package http

import okhttp3.Interceptor
import okhttp3.Response

/** Asks for the rest of a file from this offset on (a Range header), so that a stopped download resumes. */
class RangeInterceptor(private val offset: Long) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (offset <= 0L) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Range", "bytes=$offset-").build())
    }
}
