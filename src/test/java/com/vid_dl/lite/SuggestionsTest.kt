package com.vid_dl.lite

import app.network.CacheControlHolder
import io.reactivex.Single
import logging.DataStoreFactory
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.suggest.BaiduSuggestionProvider
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

// Typing "vid": the suggestion provider asks its server (here a server on this machine, reached as the HTTP proxy of
// the client the provider is given) with the request its factory builds, and parses the answer into suggestions.
@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun typedTextGivesTheServersSuggestions() {
        server.enqueue(MockResponse().setBody("""["vid",["video","vidmate","vidiq"]]"""))
        val client = OkHttpClient.Builder()
            .proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(server.hostName, server.port)))
            .build()
        val app = RuntimeEnvironment.getApplication()
        val provider = BaiduSuggestionProvider(Single.just(client), CacheControlHolder(CacheControl.FORCE_NETWORK), app, DataStoreFactory())

        val suggestions = provider.fetchSuggestions("vid").blockingGet()

        val prefix = app.getString(R.string.te)
        assertEquals(listOf("video", "vidmate", "vidiq"), suggestions.map { it.url })
        assertEquals("$prefix \"video\"", suggestions[0].title)
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(request.requestLine, request.requestLine.contains("suggestion.baidu.com/s?wd=vid&action=opensearch"))
        assertEquals("UTF-8", request.getHeader("Accept-Charset"))
        assertEquals("no-cache", request.getHeader("Cache-Control"))
    }
}
