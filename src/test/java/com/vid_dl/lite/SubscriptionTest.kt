package com.vid_dl.lite

import android.app.Activity
import android.os.Looper
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core2.BillingManager
import app.files.ImageLoader
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import dv.ixvevan.strong.browser.activity.SplashActivity
import dv.ixvevan.strong.main.MainActivity
import dv.ixvevan.strong.main.SubscriptionActivity
import dv.ixvevan.strong.main.SubscriptionSuccessfulActivity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import app.core2.DateUtils
import app.dialogs.DownloadSheetDialog
import dv.ixvevan.strong.sniffer.TaskModel
import app.injector.VideoDownloadJsBridge
import app.tasks.MainDeferredFactory
import app.tasks.model.ResourceCache
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The VIP button of the main screen opens the subscription screen with the billing stand-in's plans and prices; its
// terms and privacy links open their pages; the trial switch changes the button; continue starts the purchase, which
// ends unpaid; with a purchase made by the test's own call, the purchase is acknowledged and the screen closes, the
// next start finds it owned (isVip), the ad container goes, the VIP button shows its VIP icon and opens the success
// screen. The start marks the day's prompt; the first download of the day offers the subscription, whose button opens
// the subscription screen; a second download that day goes on without it.
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    @Before
    @After
    fun reset() {
        newDefaultEventBus()
        BillingStandIn.setPurchasesForTest(null)
        BillingManager.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun vipButtonOpensPlansAndContinueEndsUnpaidUnlessTheTestBuys() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<View>(R.id.a4d).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, intent.component!!.className)

        // Not VIP yet: the ad container shows and the VIP button has its offer icon.
        assertEquals(View.VISIBLE, main.binding().adContainer.visibility)
        assertEquals(R.drawable.ld, shadowOf(main.findViewById<ImageView>(R.id.a4d).drawable).createdFromResId)

        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        idle()
        // The yearly plan (the last offer) and the monthly plan (the first), and the yearly price by the month.
        assertEquals("$59.99/" + screen.getString(R.string.t7), text(screen, R.id.a0z))
        assertEquals("$4.99/" + screen.getString(R.string.t3), text(screen, R.id.a10))
        assertEquals("$5.00/" + screen.getString(R.string.t3), text(screen, R.id.a1f))

        // The terms and privacy links of the note open their pages on the app's site.
        val note = screen.findViewById<TextView>(R.id.a1p)
        val spans = (note.text as Spanned).let { t -> t.getSpans(0, t.length, ClickableSpan::class.java).map { t.subSequence(t.getSpanStart(it), t.getSpanEnd(it)).toString() to it } }
        assertEquals(listOf(screen.getString(R.string.tt), screen.getString(R.string.py)), spans.map { it.first })
        spans[0].second.onClick(note)
        val terms = shadowOf(screen).nextStartedActivity
        spans[1].second.onClick(note)
        val privacy = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("https://vid-dl.com/terms_of_use", terms.dataString)
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://vid-dl.com/priva", privacy.dataString)

        // The trial switch changes the button's text and back.
        screen.findViewById<View>(R.id.gi).performClick()
        assertEquals(screen.getString(R.string.ie), text(screen, R.id.f2))
        screen.findViewById<View>(R.id.gi).performClick()
        assertEquals(screen.getString(R.string.t_), text(screen, R.id.f2))

        // Continue: the stand-in's purchase flow ends without a purchase; the screen stays, no VIP.
        screen.findViewById<View>(R.id.f2).performClick()
        idle()
        assertFalse(screen.isFinishing)
        assertFalse(ImageLoader.decodeBool("isVip", false))

        // A purchase made by the test's own call: it is acknowledged and the screen closes with RESULT_OK.
        BillingStandIn.setPurchasesForTest(listOf(Purchase("""{"purchaseToken":"test-token","acknowledged":false}""")))
        screen.findViewById<View>(R.id.f2).performClick()
        repeat(100) {
            if (screen.isFinishing) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // The next start asks the billing client what is owned.
        Robolectric.buildActivity(SplashActivity::class.java).create()
        idle()
        assertTrue(ImageLoader.decodeBool("isVip", false))

        val vipMain = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(View.GONE, vipMain.binding().adContainer.visibility)
        assertEquals(R.drawable.m0, shadowOf(vipMain.findViewById<ImageView>(R.id.a4d).drawable).createdFromResId)
        vipMain.findViewById<View>(R.id.a4d).performClick()
        val success = shadowOf(vipMain).nextStartedActivity
        assertEquals(SubscriptionSuccessfulActivity::class.java.name, success.component!!.className)
        val done = Robolectric.buildActivity(SubscriptionSuccessfulActivity::class.java, success).setup().get()
        done.findViewById<View>(R.id.f2).performClick()
        assertTrue(done.isFinishing)
    }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun waitFor(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The found videos' download sheet (the floating window's badge): the video's row tapped, then download. */
    private fun downloadFromTheSheet(main: MainActivity, video: TaskModel) {
        main.easyWindow().getContentView()!!.findViewById<View>(R.id.l4).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as DownloadSheetDialog
        val root = sheet.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 720, root.measuredHeight)
        if (!video.checked) {
            Thread.sleep(600) // rows take one tap in half a second (AppUtils.setClickAction)
            sheet.binding.recyclerView.getChildAt(0).performClick()
            waitFor { video.checked }
        }
        assertTrue(video.checked)
        sheet.binding.downloadButton.performClick()
        idle()
    }

    private fun promptButton(main: MainActivity): View? =
        views(main.window.decorView).firstOrNull { it.id == R.id.more_btn && it.isShown }

    @Test
    fun dailyPromptBeforeTheFirstDownloadOpensTheSubscriptionScreen() {
        val server = MockWebServer()
        try {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Length", "1000")
            }
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
            val page = server.url("/page.html").toString()

            // The start marks today as the day of the prompt, not yet shown.
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertEquals(DateUtils.formatToday, ImageLoader.getString("subscriptionShowTime"))
            assertFalse(ImageLoader.getBoolean("isBootstrapSubscriptionShow"))

            // A page with a video, as VideoFindingTest finds it.
            waitFor { main.tabsManager().currentTab != null }
            val tab = main.tabsManager().currentTab!!.webView!!
            shadowOf(tab).performSuccessfulPageLoadClientCallbacks()
            main.searchView!!.setText(page)
            main.searchView!!.onEditorAction(EditorInfo.IME_ACTION_GO)
            idle()
            val sniffer = MainDeferredFactory(main, 5).invoke() as WebView
            val bridge = shadowOf(sniffer).getJavascriptInterface("ThVideoDownloadJs") as VideoDownloadJsBridge
            bridge.mSourceUrl = page
            bridge.mUrl = page
            val report = { bridge.onVideoListFetched("""{"name":"clip","video_url_list":[{"video_url":"${server.url("/a.mp4")}","quality":"720p"}]}""") }
            report()
            waitFor { ResourceCache.getPageList(page)?.size == 1 }
            val video = ResourceCache.getPageList(page)!![0]

            // The first download of the day offers the subscription; its button opens the subscription screen.
            downloadFromTheSheet(main, video)
            val subscribe = promptButton(main)
            assertNotNull("the daily prompt's subscribe button", subscribe)
            subscribe!!.performClick()
            idle()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(SubscriptionActivity::class.java.name, started.component!!.className)
            assertTrue(started.getBooleanExtra("isFromBootstrapSubscriptionDialog", false))
            waitFor { promptButton(main) == null }
            assertNull(promptButton(main))

            // The video waits for the subscription screen's answer; the sheet's download took the page's list, so the
            // page reports the video again. A second download the same day goes on (the interstitial stand-in closes
            // at once) without the prompt: the video starts downloading.
            assertEquals(1, video.status)
            assertNull(ResourceCache.getPageList(page))
            report()
            waitFor { ResourceCache.getPageList(page)?.size == 1 }
            val again = ResourceCache.getPageList(page)!![0]
            downloadFromTheSheet(main, again)
            waitFor { again.status != 1 }
            assertNull(promptButton(main))
            assertNotEquals(1, again.status)
        } finally {
            ResourceCache.clear()
            server.shutdown()
        }
    }
}
