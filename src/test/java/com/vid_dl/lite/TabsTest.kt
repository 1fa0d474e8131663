package com.vid_dl.lite

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import dv.ixvevan.strong.browser.tabs.TabsDrawerView
import dv.ixvevan.strong.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// From the main screen: the tab drawer's new-tab button opens a second tab and the toolbar's count shows 2; the drawer
// lists both tabs by title; a tap on a row switches to that tab; its × closes it; a long press on the
// new-tab button brings the closed tab back; the tabs saved on pause come back when the screen is created again.
@RunWith(RobolectricTestRunner::class)
class TabsTest {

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
}
