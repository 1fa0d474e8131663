// Stand-in for drake Net (com.drake.net), which no registry serves: the members the app calls, handing on to OkHttp 4.9.3.
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

/** Changes every request before it is sent (headers, parameters). */
interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
