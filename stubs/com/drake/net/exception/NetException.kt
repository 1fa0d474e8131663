// Stand-in for drake Net (com.drake.net), which no registry serves: the members the app calls, handing on to OkHttp 4.9.3.
package com.drake.net.exception

import okhttp3.Request
import java.io.IOException

/** Base of the library's errors: carries the request that failed. */
open class NetException(
    open val request: Request? = null,
    message: String? = null,
    cause: Throwable? = null,
) : IOException(message, cause) 
