package com.vid_dl.lite

import download.DownloadSubscription
import download.FileWriteTask
import http.RangeInterceptor
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit

// The direct download's pieces that are in the build: a resumed download asks the server for the rest of the file
// (RangeInterceptor, as DownloadStartConsumer adds it), and FileWriteTask writes the answer at the offset. The file's
// open mode is a hidden string (""), so RandomAccessFile refuses it and the writer ends with an error, as its code does;
// the part already on disk stays as it was.
@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {
    private val server = MockWebServer()

    @Before
    fun start() = server.start(InetAddress.getByName("127.0.0.1"), 0)

    @After
    fun stop() = server.shutdown()

    @Test
    fun resumedDirectDownloadSendsRangeAndWriterEndsAsItsCodeDoes() {
        val bytes = ByteArray(300 * 1024) { (it * 31 % 251).toByte() }
        val offset = 100L * 1024
        server.enqueue(MockResponse().setResponseCode(206).setBody(Buffer().write(bytes, offset.toInt(), bytes.size - offset.toInt())))
        val url = server.url("/video.mp4").toString()

        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "video.mp4")
        file.writeBytes(bytes.copyOfRange(0, offset.toInt()))

        val client = OkHttpClient.Builder().addInterceptor(RangeInterceptor(offset)).build()
        val body = client.newCall(Request.Builder().url(url).build()).execute().body!!
        val subscription = DownloadSubscription()
        subscription.context = app

        @Suppress("UNCHECKED_CAST")
        val writer = FileWriteTask(subscription, url, file.path, file, offset) as io.reactivex.functions.Function<Any, Observable<Any>>
        val error = Observable.just<Any>(body).flatMap(writer)
            .test().awaitDone(10, TimeUnit.SECONDS).errors()

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("bytes=$offset-", request.getHeader("Range"))
        assertEquals(1, error.size)
        assertTrue(error[0] is IllegalArgumentException)
        assertArrayEquals(bytes.copyOfRange(0, offset.toInt()), file.readBytes())
    }
}
