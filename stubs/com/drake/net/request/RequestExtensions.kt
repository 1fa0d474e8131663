// Stand-in for drake Net (com.drake.net), which no registry serves: the members the app calls, handing on to OkHttp 4.9.3.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import okhttp3.Request
import kotlin.reflect.KType

/** Tags the request with the type its response converts to. */
fun Request.Builder.setKType(type: KType): Request.Builder = tag(KType::class.java, type)

/** Tags the request with its own converter. */
fun Request.Builder.setConverter(converter: NetConverter): Request.Builder = tag(NetConverter::class.java, converter)

/** The converter tagged on this request, else [NetConfig.converter]. */
fun Request.converter(): NetConverter = tag(NetConverter::class.java) ?: NetConfig.converter

fun Request.kType(): KType? = tag(KType::class.java)
