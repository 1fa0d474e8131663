// Stand-in for drake Net (com.drake.net), which no registry serves: the members the app calls, handing on to OkHttp 4.9.3.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ServerResponseException
import okhttp3.Response
import java.lang.reflect.Type

/** Turns a response into the requested type. */
interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R?

    /** The default: String and Response answers for 2xx; 4xx and 5xx throw. */
    companion object DEFAULT : NetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            return when {
                succeed === Response::class.java -> response as R
                response.code in 200..299 -> when (succeed) {
                    String::class.java -> response.body?.string() as R
                    ByteArray::class.java -> response.body?.bytes() as R
                    else -> throw ConvertException(response, "The default converter does not convert $succeed")
                }
                response.code in 400..499 -> throw RequestParamsException(response, response.code.toString())
                response.code >= 500 -> throw ServerResponseException(response, response.code.toString())
                else -> throw ConvertException(response, "Request failed: " + response.code)
            }
        }
    }
}
