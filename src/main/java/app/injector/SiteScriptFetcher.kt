package app.injector

import app.support.ResourceUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Asks the script server for the page script of a site: posts the signed payload (built from
 * `{"host": ...}` by DownloadReporter.signPayload) and answers the script text, or "" when the
 * server can't be reached or answers with an error. The server address is hidden in the code,
 * as DownloadReporter's report endpoint is.
 */
suspend fun fetchSiteScript(payload: String, sign: String): String {
    return try {
        val request = Request.Builder()
            .url(ResourceUtils.xorStrings("", ""))
            .post(sign.toRequestBody("text/plain; charset=utf-8".toMediaType()))
            .build()
        OkHttpClient().newCall(request).execute().use { response ->
            if (response.isSuccessful) response.body?.string() ?: "" else ""
        }
    } catch (e: Exception) {
        com.bumptech.glide.f_2.k("fetchSiteScript error = ${e.message}, payload = $payload", "dlpTAG")
        ""
    }
}
