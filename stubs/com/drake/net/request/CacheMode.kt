// Stand-in for drake Net (com.drake.net), which no registry serves: the members the app calls, handing on to OkHttp 4.9.3.
package com.drake.net.request

/** Whether a request reads or writes the response cache. */
enum class CacheMode {
    HTTP, READ, WRITE, READ_THEN_REQUEST, REQUEST_THEN_READ
}
