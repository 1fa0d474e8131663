package com.vid_dl.lite

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.tabs.TabViewHolder
import app.tasks.model.ResourceCache
import dv.ixvevan.strong.browser.tabs.TabsDrawerView
import dv.ixvevan.strong.sniffer.TaskModel
import dv.ixvevan.strong.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sniff.SniffActivity
import java.time.Duration

// From the main screen: the tab drawer's new-tab button opens a second tab and the toolbar's count shows 2; the drawer
// lists both tabs by title; the toolbar's tab-count button opens that drawer, whose thumbnail grid shows each tab's
// picture (a tap on a picture switches to that tab); a tap on a row switches to that tab; its × closes it; a long press
// on the new-tab button brings the closed tab back; the tabs saved on pause come back when the screen is created again.
// The keyboard: Ctrl+T (and Ctrl+Shift+T, which the code treats alike) opens a tab, Ctrl+Tab / Ctrl+Shift+Tab go to
// the next / previous tab, Alt+digit picks a tab (Alt+0 the last), Ctrl+W closes the current one, and Ctrl+Shift+P
// opens the sniffer screen with what the page sniffer found.
// Real graphics, so the tab pictures (WEBP files) are written and read back as the device does.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class TabsTest {
    @Before
    fun newBus() = newDefaultEventBus()

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun openListSwitchCloseRecoverTabs() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val tabs = activity.tabsManager
        idleUntil { tabs.size() == 1 }
        assertEquals(1, tabs.size())
        val count = activity.findViewById<TextView>(R.id.y7)
        assertEquals("1", count.text.toString())

        val drawer = activity.binding.tabDrawer.getChildAt(0) as TabsDrawerView
        drawer.newTabButton.performClick()
        idleUntil { tabs.size() == 2 }
        assertEquals(2, tabs.size())
        assertEquals("2", count.text.toString())
        assertSame(tabs.tabList[1], activity.presenter.currentTab)

        assertEquals(2, drawer.rows.size)
        drawer.rows.forEachIndexed { i, row ->
            val title = (row as LinearLayout).getChildAt(0) as TextView
            val tab = tabs.tabList[i]
            assertEquals(tab.title().ifEmpty { tab.url().ifEmpty { "about:blank" } }, title.text.toString())
        }

        // The thumbnail grid: one cell per tab, each showing its picture. The new home tab's picture was written
        // (aboutBlank_<n>.webp); the first tab has none, so its cell shows the placeholder picture. A tap on the first
        // picture switches to that tab. The toolbar's tab-count button opens the drawer that holds the tab list and grid.
        activity.findViewById<View>(R.id.y6).performClick()
        // computeScroll moves the drawer's slide on, as each drawn frame does on a device.
        idleUntil { activity.binding.drawerLayout.run { computeScroll(); isDrawerOpen(drawer.parent as View) } }
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(drawer.parent as View))
        val cells = { (0 until drawer.grid.childCount).map { drawer.grid.getChildViewHolder(drawer.grid.getChildAt(it)) as TabViewHolder } }
        val pictures = { java.io.File(com.bumptech.glide.e_2.C(activity)).listFiles { f -> f.name.startsWith("aboutBlank_") && f.length() > 0 }.orEmpty() }
        idleUntil { cells().size == 2 && cells().all { it.previewImage.drawable != null } && pictures().isNotEmpty() }
        assertEquals(2, cells().size)
        cells().forEach { assertNotNull(it.previewImage.drawable) }
        assertEquals(1, pictures().size)
        cells()[0].previewImage.performClick()
        idleUntil { activity.presenter.currentTab === tabs.tabList[0] }
        assertSame(tabs.tabList[0], activity.presenter.currentTab)
        activity.binding.drawerLayout.closeDrawers()

        drawer.rows[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(tabs.tabList[0], activity.presenter.currentTab)
        assertSame(tabs.tabList[0], tabs.currentTab)

        val closed = tabs.tabList[1]
        ((drawer.rows[1] as LinearLayout).getChildAt(1) as TextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, tabs.size())
        assertEquals("1", count.text.toString())
        assertEquals(1, drawer.rows.size)
        assertSame(tabs.tabList[0], activity.presenter.currentTab)

        drawer.newTabButton.performLongClick()
        idleUntil { tabs.size() == 2 }
        assertEquals(2, tabs.size())
        assertEquals("2", count.text.toString())
        assertEquals(2, drawer.rows.size)
        assertEquals(closed.url(), tabs.tabList[1].url())
        assertSame(tabs.tabList[1], activity.presenter.currentTab)

        // Saved on pause, the two tabs come back when the screen is created again.
        controller.pause().stop().destroy()
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { again.tabsManager.size() == 2 }
        assertEquals(2, again.tabsManager.size())
        assertEquals("2", again.findViewById<TextView>(R.id.y7).text.toString())
        assertEquals(2, (again.binding.tabDrawer.getChildAt(0) as TabsDrawerView).rows.size)
    }

    @Test
    fun keyboardShortcuts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.tabsManager
        idleUntil { tabs.size() == 1 }
        val count = activity.findViewById<TextView>(R.id.y7)
        fun press(key: Int, meta: Int) {
            assertEquals(true, activity.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, key, 0, meta)))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val ctrl = KeyEvent.META_CTRL_ON
        val shift = KeyEvent.META_SHIFT_ON

        press(KeyEvent.KEYCODE_T, ctrl)
        idleUntil { tabs.size() == 2 }
        press(KeyEvent.KEYCODE_T, ctrl or shift)
        idleUntil { tabs.size() == 3 }
        assertEquals("3", count.text.toString())
        assertSame(tabs.tabList[2], activity.presenter.currentTab)

        press(KeyEvent.KEYCODE_TAB, ctrl)
        assertSame(tabs.tabList[0], activity.presenter.currentTab)
        press(KeyEvent.KEYCODE_TAB, ctrl or shift)
        assertSame(tabs.tabList[2], activity.presenter.currentTab)
        press(KeyEvent.KEYCODE_2, KeyEvent.META_ALT_ON)
        assertSame(tabs.tabList[1], activity.presenter.currentTab)
        press(KeyEvent.KEYCODE_0, KeyEvent.META_ALT_ON)
        assertSame(tabs.tabList[2], activity.presenter.currentTab)

        val kept = tabs.tabList.take(2)
        press(KeyEvent.KEYCODE_W, ctrl)
        idleUntil { tabs.size() == 2 }
        assertEquals(kept, tabs.tabList.toList())
        assertEquals("2", count.text.toString())

        // Ctrl+Shift+P: the sniffer screen, listing what the sniffer found on the current page.
        val found = TaskModel().apply { resourceType = "video/mp4"; resourceUrl = "https://example.com/a.mp4" }
        ResourceCache.addListAndSniffUrl("https://example.com/", listOf(found))
        try {
            press(KeyEvent.KEYCODE_P, ctrl or shift)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(SniffActivity::class.java.name, started.component!!.className)
            val sniffer = Robolectric.buildActivity(SniffActivity::class.java, started).setup().get()
            val list = sniffer.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
            assertEquals(1, list.adapter.count)
            assertEquals("video/mp4  https://example.com/a.mp4", list.adapter.getItem(0).toString())
        } finally {
            ResourceCache.clear()
        }
    }
}
