package com.google.android.gms.internal.ads

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * App code the obfuscator put into the ads package (not an ads class): a suspend block that fetches [url] with a
 * GET and answers the response text (kind 1, the one form callers use; an empty answer when the body is empty).
 */
class hk(val url: String, val unused: Any?, val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val request = Request.Builder().url(url).get().build()
        OkHttpClient().newCall(request).execute().use { response ->
            return response.body?.string() ?: ""
        }
    }
}
