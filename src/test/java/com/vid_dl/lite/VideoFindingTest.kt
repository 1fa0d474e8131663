package com.vid_dl.lite

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.dialogs.DownloadSheetDialog
import app.injector.VideoDownloadJsBridge
import app.tasks.model.ResourceCache
import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.extra.service.DownloadService
import dv.ixvevan.strong.main.MainActivity
import dv.ixvevan.strong.sniffer.event.DownloadResource
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// A page served from this machine opens in the main screen's tab; the tab's web client is the sniffer's
// (InjectingWebViewClient), so the tab carries the page script's bridges and is given the script. The bridge reports
// the page's two videos in the script's form; they are kept for the page, the floating window's badge shows 2, its
// click opens the download sheet with both, and choosing them and pressing download starts the download service with
// each item. Each start stores its task in the task table, so the Downloading page lists both; a second start of one
// lists it once.
@RunWith(RobolectricTestRunner::class)
class VideoFindingTest {
    @Before
    fun newBus() = newDefaultEventBus()

    private val server = MockWebServer()

    @After
    fun tearDown() {
        ResourceCache.clear()
        server.shutdown()
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(done: () -> Boolean) {
        repeat(150) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun twoVideosOfAPageReachTheBadgeTheSheetTheDownloadServiceAndTheDownloadingPage() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/page.html") MockResponse().setBody("<html><body><video src=\"/a.mp4\"></video><video src=\"/b.mp4\"></video></body></html>")
                else MockResponse().setHeader("Content-Length", "1000")
        }
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        val page = server.url("/page.html").toString()
        val a = server.url("/a.mp4").toString()
        val b = server.url("/b.mp4").toString()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.tabsManager().currentTab != null }
        val tab = main.tabsManager().currentTab!!.webView!!
        shadowOf(tab).performSuccessfulPageLoadClientCallbacks()
        main.searchView!!.setText(page)
        main.searchView!!.onEditorAction(EditorInfo.IME_ACTION_GO)
        idle()
        assertEquals(page, shadowOf(tab).lastLoadedUrl)
        // The page finishes; a second later the sniffer's client injects the page script (assets js/common.js),
        // which reports to the bridge, and sets the bridge's page. No script runs here, so the test reports for it.
        shadowOf(tab).performSuccessfulPageLoadClientCallbacks()
        idle(1100)
        assertTrue(shadowOf(tab).lastEvaluatedJavascript.contains("ThVideoDownloadJs.onVideoListFetched("))
        val bridge = shadowOf(tab).getJavascriptInterface("ThVideoDownloadJs") as VideoDownloadJsBridge
        assertEquals(page, bridge.mSourceUrl)
        assertEquals(page, bridge.mUrl)
        bridge.onVideoListFetched("""{"name":"first","video_url_list":[{"video_url":"$a","quality":"720p"}]}""")
        waitFor { ResourceCache.getPageList(page)?.size == 1 }
        bridge.onVideoListFetched("""{"name":"second","video_url_list":[{"video_url":"$b","quality":"360p"}]}""")
        waitFor { ResourceCache.getPageList(page)?.size == 2 }
        val found = ResourceCache.getPageList(page)!!
        assertEquals(listOf(a, b), found.map { it.resourceUrl })
        assertEquals(listOf(1000L, 1000L), found.map { it.resourceLength })
        assertEquals(page, ResourceCache.getCurrentSiteUrl())

        idle()
        val content = main.easyWindow().getContentView()!!
        assertEquals("2", content.findViewById<TextView>(R.id.a1l).text.toString())
        assertEquals(View.VISIBLE, content.findViewById<View>(R.id.l4).visibility)

        content.findViewById<View>(R.id.l4).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as DownloadSheetDialog
        assertTrue(sheet.isShowing)
        assertEquals(listOf(a, b), sheet.videoModels.map { it.resourceUrl })
        val list = sheet.binding.recyclerView
        assertEquals(2, list.adapter!!.itemCount)

        // Select all ticks both rows; unticking it clears them.
        sheet.binding.selectAllCheckbox.isChecked = true
        assertTrue(found.all { it.checked })
        sheet.binding.selectAllCheckbox.isChecked = false
        assertTrue(found.none { it.checked })

        // Choose the second video, then select all, and press download.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { found[1].checked }
        assertTrue(found[1].checked)
        sheet.binding.selectAllCheckbox.isChecked = true
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedService != null) Unit
        sheet.binding.downloadButton.performClick()
        // The first day the offer to subscribe comes first (a DialogX dialog on the main screen); declining it goes on
        // to the download (an interstitial first, none loaded here).
        waitFor { main.window.decorView.findViewById<View>(R.id.image_item) != null }
        main.window.decorView.findViewById<View>(R.id.image_item).performClick()
        waitFor { app.peekNextStartedService() != null }

        val intents = listOf(app.nextStartedService!!, app.nextStartedService!!)
        assertNull(app.nextStartedService)
        assertTrue(!sheet.isShowing)
        val resources = intents.map { it.getParcelableExtra<DownloadResource>(DownloadService.EXTRA_RESOURCE)!! }
        assertEquals(listOf(DownloadService::class.java.name), intents.map { it.component!!.className }.distinct())
        assertEquals(listOf(1, 1), resources.map { it.type })
        assertEquals(listOf(a, b), resources.map { it.task.resourceUrl })
        assertEquals(listOf(page, page), resources.map { it.task.siteUrl })

        // Each start of the service stores its task in the task table before the engine gets it (which then stops at
        // the hidden base URL); the Downloading page lists both with the state the engine posted (2, started).
        fun start(intent: Intent) = Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1).get()
            .also { service -> waitFor { shadowOf(service).isStoppedBySelf } }
        intents.forEach { start(it) }
        val dao = AppDatabase.getInstance(main).entryDao()
        val rows = { dao.findAll().filter { it.resourceUrl == a || it.resourceUrl == b } }
        assertEquals(listOf(b, a), rows().map { it.resourceUrl })
        main.binding.bottomBar.downloadingTab.performClick()
        val downloading = main.downloadingFragment!!
        val listed = { downloading.taskList.filter { it.resourceUrl == a || it.resourceUrl == b } }
        waitFor { listed().size == 2 }
        assertEquals(listOf("second" to 2, "first" to 2), listed().map { it.resourceName to it.status })

        // Starting one again replaces its row (now the newest): still one row and one listing each.
        start(intents[0])
        assertEquals(listOf(a, b), rows().map { it.resourceUrl })
        waitFor { listed().map { it.resourceUrl } == listOf(a, b) }
        assertEquals(listOf(a, b), listed().map { it.resourceUrl })
    }
}
