// Stand-in for drake Net (com.drake.net), which no registry serves: the members the app calls, handing on to OkHttp 4.9.3.
package com.drake.net.request

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** A request with a body (POST by default): form fields, or a JSON text. */
open class BodyRequest : BaseRequest() {
    override var method: Method = Method.POST
    private val form = FormBody.Builder()
    private var hasForm = false
    var body: RequestBody? = null
    /** The JSON text set by [json], if any. */
    var jsonText: String? = null
        private set

    fun param(name: String, value: Any?) {
        form.add(name, value?.toString() ?: "")
        hasForm = true
    }

    fun json(body: String?) {
        jsonText = body
        this.body = (body ?: "").toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    override fun body(): RequestBody? = body ?: if (hasForm || method != Method.GET) form.build() else null
}
