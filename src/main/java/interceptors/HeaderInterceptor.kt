package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** The client's header interceptor: the project does not say which headers it adds, so requests go on as they are. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
