// Stand-in for drake Net (com.drake.net), which no registry serves: the members the app calls, handing on to OkHttp 4.9.3.
package com.drake.net.exception

import okhttp3.Request

class NetSocketTimeoutException(
    request: Request? = null,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(request, message, cause)
