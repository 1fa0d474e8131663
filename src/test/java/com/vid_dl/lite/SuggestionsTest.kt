package com.vid_dl.lite

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.YahooEngine
import dv.ixvevan.strong.main.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import pairs.SuggestionItem
import search.SearchEngineProvider
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import java.util.concurrent.TimeUnit

// The address bar on the main screen: the search-engine chooser of the home page (a tap on the engine's name) saves
// the chosen engine and shows its name; from the home page's search bar, typing "vid" fills the dropdown with the
// suggestions the provider parsed from its server's answer (the app's own suggestions client reaches a server on this
// machine through the system proxy setting); choosing one searches it with the chosen engine's URL.
@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {
    private val server = MockWebServer()
    private val systemProxy: ProxySelector? = ProxySelector.getDefault()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestLine.contains("wd=vid")) MockResponse().setBody("""["vid",["video","vidmate","vidiq"]]""")
                else MockResponse().setResponseCode(404)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun tearDown() {
        ProxySelector.setDefault(systemProxy)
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

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun layOut(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, 720, 1600)
    }

    @Test
    fun chosenEngineSearchesTheChosenSuggestion() {
        // The screen in front: its window is visible and has the focus, as the window manager tells a device's app
        // (Robolectric does neither by itself); an address field's dropdown shows only then.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true).get()
        ReflectionHelpers.callInstanceMethod<Any>(main.window.decorView.parent, "dispatchAppVisibility", from(Boolean::class.javaPrimitiveType, true))
        waitFor { main.tabsManager.currentTab != null }

        main.binding.searchEngineName.performClick()
        idle()
        layOut(main.window.decorView)
        val engines = views(main.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.u_ && it.isShown }
        val yahoo = SearchEngineProvider.ENGINES.indexOfFirst { it is YahooEngine }
        engines.findViewHolderForAdapterPosition(yahoo)!!.itemView.performClick()
        idle()
        assertEquals(main.getString(R.string.rc), main.binding.searchEngineName.text.toString())
        assertTrue(main.searchEngineProvider.provideSearchEngine() is YahooEngine)

        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI?) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(server.hostName, server.port)))
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
        })
        // The home page's search bar moves up to the toolbar, whose address field then shows, focused; "vid" is typed.
        val webView = main.tabsManager.currentTab!!.webView!!
        val field = main.searchView!!
        assertFalse(field.isShown)
        main.binding.homeSearchBar.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(field.isShown && field.hasFocus())
        field.setText("vid")
        val adapter = main.suggestionAdapter!!
        fun suggestions() = (0 until adapter.count).map { adapter.getItem(it) }.filterIsInstance<SuggestionItem>()
        waitFor { suggestions().isNotEmpty() }
        assertTrue(field.isPopupShowing)
        assertEquals(listOf("video", "vidmate", "vidiq"), suggestions().map { it.url })
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow!!.listView!!
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        assertTrue(rows.any { it.findViewById<TextView>(android.R.id.text1).text.toString() == "${main.getString(R.string.te)} \"video\"" })
        assertTrue(generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.any { it.requestLine.contains("/s?wd=vid&action=opensearch") })

        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? SuggestionItem)?.url == "vidmate" }
        list.performItemClick(rows[position], position, position.toLong())
        idle()
        assertEquals(YahooEngine().queryUrl + "vidmate", shadowOf(webView).lastLoadedUrl)
    }
}
