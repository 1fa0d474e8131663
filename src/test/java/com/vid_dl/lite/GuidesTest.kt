package com.vid_dl.lite

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.controls.ControllerView
import app.controls.LoadingLayer
import app.player.CompatFactory
import com.kk.taurus.playerbase.player.IPlayer
import dv.ixvevan.strong.browser.activity.DownLoadGuideActivity
import dv.ixvevan.strong.browser.activity.UserGuideActivity
import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.main.HowToDownloadActivity
import dv.ixvevan.strong.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The guides: the home page's download-guide button opens the download guide, whose pages turn by swipe and by
// their buttons and whose close button closes it; the Downloading page's guide link opens the five-page user guide,
// which turns its pages (the indicator follows), fills its button, and whose click then opens the main screen.
// The how-to-download tutorial plays its video through the player with its controller (pause, play, seek, the
// controller hiding itself), and its sample download, added to the Downloading page, advances a step a second and
// leaves the clip in the download folder.
@RunWith(RobolectricTestRunner::class)
class GuidesTest {
    @Before
    fun newBus() = newDefaultEventBus()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle(d: Duration = Duration.ofSeconds(1)) = shadowOf(Looper.getMainLooper()).idleFor(d)

    private fun until(done: () -> Boolean): Boolean {
        repeat(150) {
            idle(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    private fun mainScreen(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        repeat(100) { if (main.tabsManager.currentTab == null) { idle(); Thread.sleep(20) } }
        idle()
        return controller
    }

    private fun layOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 2000)
        return list
    }

    @Test
    fun downloadGuideAndUserGuideOpenFromTheAppTurnTheirPagesAndLeadOn() {
        val screen = mainScreen()
        val main = screen.get()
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

        // The Downloading page's guide link opens the user guide.
        main.binding.bottomBar.downloadingTab.performClick()
        assertTrue(until { main.downloadingFragment?.isResumed == true })
        main.downloadingFragment!!.binding.guideText.performClick()
        val userIntent = generateSequence { shadowOf(main).nextStartedActivity }
            .lastOrNull { it.component?.className == UserGuideActivity::class.java.name }
        assertTrue(userIntent != null)

        val user = Robolectric.buildActivity(UserGuideActivity::class.java, userIntent).setup().get()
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
        screen.pause().stop().destroy()
    }

    @Test
    fun howToDownloadPlaysItsVideoAndItsSampleDownloadAdvancesAStepASecond() {
        val guideUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE.com.com"
        val dao = AppDatabase.getInstance(app).entryDao()
        val screen = mainScreen()
        val main = screen.get()
        // Nothing in the app starts the tutorial (see the report): it is started over the main screen by hand.
        val tutorial = Robolectric.buildActivity(HowToDownloadActivity::class.java).setup()
        val how = tutorial.get()
        how.binding.tip1Layout.performClick()
        val video = how.binding.videoView
        // The player steps ran (the next button goes only after them) and the second tip shows.
        assertEquals(View.GONE, how.binding.nextButton.visibility)
        assertEquals(View.GONE, how.binding.tip1Layout.visibility)
        assertEquals(View.VISIBLE, how.binding.tip2Layout.visibility)
        assertTrue(video.state != IPlayer.STATE_IDLE)
        // The tutorial's three covers go under keys that are hidden strings (AppConstants, all empty), so its group
        // keeps only the last one (the gesture cover); here the loading cover and the controller go under keys of
        // their own onto the tutorial's video view. (The gesture cover is left out: at the end of each touch it sets
        // a setting whose key is a hidden string too, which the controller takes for its "lock" setting.)
        val group = CompatFactory(28)
        group.addReceiver("loading", LoadingLayer(app))
        group.addReceiver("controller", ControllerView(app))
        video.setReceiverGroup(group)
        val controller = group.getReceiver("controller") as ControllerView

        // A tap toggles the controller; shown, it hides itself after five seconds.
        val bar = controller.views.controlBar as View
        fun tap() {
            // in the middle of the video, clear of the controller's bars
            val x = video.width / 2f
            val y = video.height / 2f
            val t = SystemClock.uptimeMillis()
            video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            idle(Duration.ofMillis(700))
        }
        idle(Duration.ofMillis(100))
        assertTrue(video.height > 0)
        if (bar.visibility == View.VISIBLE) tap()
        assertEquals(View.GONE, bar.visibility)
        tap()
        assertEquals(View.VISIBLE, bar.visibility)
        idle(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, bar.visibility)
        idle(Duration.ofSeconds(3))
        assertEquals("hidden five seconds after it showed", View.GONE, bar.visibility)

        // Pause and play through the controller's button; letting go of the seek bar seeks the paused player there
        // (inside the three-second clip).
        controller.views.playButton.performClick()
        assertEquals(IPlayer.STATE_PAUSED, video.state)
        val seekBar = controller.views.seekBar as SeekBar
        seekBar.max = video.duration
        seekBar.progress = 2000
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(seekBar)
        listener.onProgressChanged(seekBar, 2000, true)
        listener.onStopTrackingTouch(seekBar)
        idle(Duration.ofMillis(400))
        assertEquals(2000, video.currentPosition)
        controller.views.playButton.performClick()
        assertEquals(IPlayer.STATE_STARTED, video.state)

        // The download button shows the sample task; its title adds it to the downloads and closes the tutorial, and
        // the main screen turns to its Downloading page, which lists it, and starts its demo download.
        how.binding.downloadButton.performClick()
        // The guide entry's progress in the downloads table, read every 50 ms from here on.
        val steps = java.util.Collections.synchronizedList(ArrayList<Long>())
        var firstStep = 0L
        var end = 0L
        val sampler = Thread {
            val deadline = System.currentTimeMillis() + 40000
            while (System.currentTimeMillis() < deadline) {
                val entry = dao.findByUrl(guideUrl)
                if (entry != null && entry.status == 3 && steps.lastOrNull() != entry.downloadedLength) {
                    if (steps.isEmpty()) firstStep = System.currentTimeMillis()
                    steps.add(entry.downloadedLength)
                }
                if (entry != null && entry.status == 6) { end = System.currentTimeMillis(); break }
                Thread.sleep(50)
            }
        }
        sampler.start()
        (how.binding.guideList.guideTitle as View).performClick()
        assertTrue(until { how.isFinishing && dao.findByUrl(guideUrl) != null })
        assertTrue(until { main.binding.vp2Home.visibility == View.VISIBLE && main.downloadingFragment?.isResumed == true })
        assertEquals(0, main.binding.vp2Home.currentItem)
        val downloading = main.downloadingFragment!!
        assertTrue(until { downloading.taskList.any { it.resourceUrl == guideUrl } })
        val length = dao.findByUrl(guideUrl)!!.resourceLength
        while (sampler.isAlive) { idle(Duration.ofMillis(50)); Thread.sleep(50) }
        sampler.join()
        // The demo's last event (posted from its background thread right after the last write) reaches the main
        // thread here, so that EventBus's main-thread poster is not left waiting in the next test.
        repeat(20) { idle(Duration.ofMillis(50)); Thread.sleep(25) }
        // Six steps of a sixth each, a second apart, then done. (A main screen left open by another test also
        // starts the demo when the entry is added; its status write at its start may hide the first step.)
        val expected = (1..6).map { it * (length / 6) }
        assertTrue(steps.toString(), steps.size >= 5 && steps == expected.takeLast(steps.size))
        assertTrue("done", end > 0)
        // The sample's file is the tutorial's clip, copied from the app's assets into the download folder.
        val clip = app.assets.open("guide_video.mp4").use { it.readBytes() }
        assertTrue(clip.isNotEmpty() && java.io.File(dao.findByUrl(guideUrl)!!.localPath).readBytes().contentEquals(clip))
        assertTrue("a step a second: ${end - firstStep} ms", end - firstStep in (steps.size - 1) * 1000L - 200..10000L)
        // Closed, so that nothing of theirs runs on in the next tests (the player, the main screen's event handlers).
        video.stopPlayback()
        tutorial.pause().stop().destroy()
        screen.pause().stop().destroy()
    }
}
