// Pending: moves to src/test/java/com/vid_dl/lite/ once app/injector/VideoSniffer (needs AppUtils, DownloadReporter) and
// VideoTaskCoroutine (needs DownloadPaths) are in the build. Checked to pass with those three calls stubbed locally and
// surefire run with --add-opens java.base/java.lang.ref=ALL-UNNAMED --add-opens java.base/java.lang=ALL-UNNAMED (parseVideo
// logs its tasks with Gson, whose adapter for TaskModel.bitmap reflects into android.graphics.Bitmap on JDK 17).
package com.vid_dl.lite

import android.webkit.WebView
import app.injector.VideoSniffer
import app.tasks.model.ResourceCache
import events.PageEvent
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// The page script reports two videos through the ThVideoDownloadJs bridge: the sniffer turns them into tasks (sizes
// from a HEAD request to the video server, here on this machine), posts the page's event, and the main screen's
// handler (as MainActivity.newVideoDetectedList does) keeps them in ResourceCache under the page.
@RunWith(RobolectricTestRunner::class)
class SnifferTest {
    private val server = MockWebServer()
    private val latch = CountDownLatch(1)
    private var event: PageEvent? = null

    @Subscribe
    fun onPage(e: PageEvent) {
        if (e.videos.isEmpty()) return
        event = e
        ResourceCache.addListAndSniffUrl(e.pageUrl, e.videos)
        latch.countDown()
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val length = if (request.path == "/a.mp4") 123456 else 654321
                return MockResponse().setHeader("Content-Length", length.toString())
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        ResourceCache.clear()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        server.shutdown()
    }

    @Test
    fun bridgeResultEndsInThePagesList() {
        val app = RuntimeEnvironment.getApplication()
        val sniffer = VideoSniffer(app)
        val webView = WebView(app)
        val pageUrl = "http://127.0.0.1:${server.port}/page.html"
        sniffer.injectJs(webView, pageUrl, "", "console.log('page script')")
        val json = """{"name":"clip","thumbnail_url":"","video_duration":"00:10","group_id":"g1",
            "video_url_list":[{"video_url":"${server.url("/a.mp4")}","quality":"720P"},
                              {"video_url":"${server.url("/b.mp4")}","quality":"360P"}]}"""

        sniffer.videoBridge.onVideoListFetched(json)

        assertTrue("no page event", latch.await(20, TimeUnit.SECONDS))
        assertEquals(pageUrl, event!!.pageUrl)
        val list = ResourceCache.getPageList(pageUrl)
        assertNotNull(list)
        assertEquals(listOf(server.url("/a.mp4").toString(), server.url("/b.mp4").toString()), list.map { it.resourceUrl })
        assertEquals(listOf(123456L, 654321L), list.map { it.resourceLength })
        assertEquals(listOf("720P", "360P"), list.map { it.quality })
        assertEquals(pageUrl, ResourceCache.getCurrentSiteUrl())
        assertEquals("HEAD", server.takeRequest(5, TimeUnit.SECONDS)!!.method)
    }
}
