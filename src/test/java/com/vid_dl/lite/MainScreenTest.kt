package com.vid_dl.lite

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import dv.ixvevan.strong.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The main screen: the home page with its address bar and bottom tabs; text confirmed in the address bar loads the
// search engine's URL for it into the tab's WebView, a typed address loads that address; the bottom tabs switch the
// home pager between the browser and the two download pages; Back on the home page shows the exit dialog.
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Starts the main screen and waits for its first tab, which the tab store restores on a background thread. */
    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(100) {
            idle()
            if (main.tabsManager.currentTab != null) return main
            Thread.sleep(20)
        }
        return main
    }

    private fun MainActivity.confirm(text: String): String? {
        val field = searchView!!
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        idle()
        return shadowOf(tabsManager.currentTab!!.webView).lastLoadedUrl
    }

    @Test
    fun addressBarLoadsSearchesAndAddressesAndBottomTabsSwitchPages() {
        val main = start()
        val bar = main.binding.bottomBar
        assertTrue(bar.browserTab.isShown && bar.downloadingTab.isShown && bar.downloadedTab.isShown)
        assertTrue(main.binding.homeSearchBar.isShown || main.searchView!!.isShown)

        val search = main.confirm("funny cats")!!
        assertTrue(search, search.startsWith(main.searchEngineUrl!!.substringBefore("%s").substringBefore("{")))
        assertTrue(search, search.contains("funny") && search.contains("cats"))
        assertEquals("https://example.com/", main.confirm("https://example.com/"))

        bar.downloadingTab.performClick()
        idle()
        assertEquals(View.VISIBLE, main.binding.vp2Home.visibility)
        assertEquals(0, main.binding.vp2Home.currentItem)
        bar.downloadedTab.performClick()
        idle()
        assertEquals(1, main.binding.vp2Home.currentItem)
        bar.browserTab.performClick()
        idle()
        assertEquals(View.GONE, main.binding.vp2Home.visibility)
    }

    @Test
    fun backOnTheHomePageAsksBeforeLeaving() {
        val main = start()
        main.onBackPressed()
        idle()
        val dialog = main.exitDialog!!
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.fj).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)
    }
}
