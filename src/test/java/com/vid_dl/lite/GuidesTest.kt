package com.vid_dl.lite

import android.os.Looper
import android.view.View
import dv.ixvevan.strong.browser.activity.DownLoadGuideActivity
import dv.ixvevan.strong.browser.activity.UserGuideActivity
import dv.ixvevan.strong.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The guides: the home page's download-guide button opens the download guide, whose pages turn by swipe and by
// their buttons and whose close button closes it; the five-page user guide turns its pages (the indicator follows),
// its button fills, and its click then opens the main screen.
@RunWith(RobolectricTestRunner::class)
class GuidesTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun downloadGuideAndUserGuideTurnTheirPagesAndLeadOn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(100) { if (main.tabsManager.currentTab == null) { idle(); Thread.sleep(20) } }
        idle()
        main.tabsManager.currentTab!!.homePageView!!.findViewById<View>(R.id.it).performClick()
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        val intent = opened.lastOrNull { it.component?.className == DownLoadGuideActivity::class.java.name }
        assertTrue(opened.toString(), intent != null)

        val guide = Robolectric.buildActivity(DownLoadGuideActivity::class.java, intent!!).setup().get()
        idle()
        val pager = guide.binding.viewPager
        assertEquals(3, pager.adapter!!.itemCount)
        guide.pages[0].requireView().findViewById<View>(R.id.a13).performClick()
        idle()
        assertEquals(1, pager.currentItem)
        guide.pages[1].requireView().findViewById<View>(R.id.a13).performClick()
        idle()
        assertEquals(2, pager.currentItem)
        pager.currentItem = 0
        idle()
        assertEquals(0, pager.currentItem)
        guide.binding.close.performClick()
        assertTrue(guide.isFinishing)

        val user = Robolectric.buildActivity(UserGuideActivity::class.java).setup().get()
        val b = user.binding
        assertEquals(5, b.viewPager.adapter!!.count)
        for (page in 1..4) {
            b.viewPager.currentItem = page
            idle()
            assertEquals(R.drawable.j5, shadowOf(user.indicators[page].drawable).createdFromResId)
            assertEquals(R.drawable.j4, shadowOf(user.indicators[0].drawable).createdFromResId)
        }
        repeat(30) { if (!b.progressButton.isFinished) { idle(); Thread.sleep(100) } }
        assertTrue(b.progressButton.isFinished)
        b.progressButton.performClick()
        idle()
        val started = generateSequence { shadowOf(user).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), MainActivity::class.java.name in started)
        assertTrue(user.isFinishing)
    }
}
