// Stand-in for drake Net (com.drake.net), which no registry serves: the members the app calls, handing on to OkHttp 4.9.3.
package com.drake.net.exception

import okhttp3.Response

/** An error tied to a response the server sent. */
open class HttpResponseException(
    open val response: Response,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(response.request, message, cause)
