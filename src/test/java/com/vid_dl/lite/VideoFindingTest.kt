package com.vid_dl.lite

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import app.dialogs.DownloadSheetDialog
import app.injector.VideoDownloadJsBridge
import app.tasks.MainDeferredFactory
import app.tasks.model.ResourceCache
import dv.ixvevan.strong.main.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// A page opens in the home tab; the sniffer's web view (the main screen's factory, kind 5) has the page script's
// bridge; the bridge reports the page's videos as the script would; the found videos are kept for the page, the
// floating window's badge shows them and its click opens the download sheet that lists them.
@RunWith(RobolectricTestRunner::class)
class VideoFindingTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        ResourceCache.clear()
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(done: () -> Boolean) {
        repeat(150) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun videosReportedByThePageScriptReachTheBadgeAndTheDownloadSheet() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Length", "1000")
        }
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        val page = server.url("/page.html").toString()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.tabsManager().currentTab != null }
        val tab = main.tabsManager().currentTab!!.webView!!
        shadowOf(tab).performSuccessfulPageLoadClientCallbacks()
        main.searchView!!.setText(page)
        main.searchView!!.onEditorAction(EditorInfo.IME_ACTION_GO)
        idle()
        assertEquals(page, shadowOf(tab).lastLoadedUrl)

        val sniffer = MainDeferredFactory(main, 5).invoke() as WebView
        val bridge = shadowOf(sniffer).getJavascriptInterface("ThVideoDownloadJs") as VideoDownloadJsBridge
        // What injectJs sets before it runs the page script (the script itself is not in the app's assets).
        bridge.mSourceUrl = page
        bridge.mUrl = page
        val json = """{"name":"clip","video_url_list":[
            {"video_url":"${server.url("/a.mp4")}","quality":"720p"},
            {"video_url":"${server.url("/b.mp4")}","quality":"360p"}]}"""
        bridge.onVideoListFetched(json)

        waitFor { ResourceCache.getPageList(page)?.size == 2 }
        val found = ResourceCache.getPageList(page)!!
        assertEquals(listOf(server.url("/a.mp4").toString(), server.url("/b.mp4").toString()), found.map { it.resourceUrl })
        assertEquals(listOf(1000L, 1000L), found.map { it.resourceLength })
        assertEquals(page, ResourceCache.getCurrentSiteUrl())

        idle()
        val window = main.easyWindow()
        val content = window.getContentView()!!
        // The badge counts distinct names: both qualities of the one video count once.
        assertEquals("1", content.findViewById<TextView>(R.id.a1l).text.toString())
        assertEquals(View.VISIBLE, content.findViewById<View>(R.id.l4).visibility)

        content.findViewById<View>(R.id.l4).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as DownloadSheetDialog
        assertTrue(sheet.isShowing)
        assertEquals(found, sheet.videoModels)
        val list = sheet.binding.recyclerView
        assertEquals(2, list.adapter!!.itemCount)
    }
}
