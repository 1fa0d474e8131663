package com.vid_dl.lite

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dv.ixvevan.strong.browser.activity.HistoryActivity
import dv.ixvevan.strong.main.MainActivity
import history.HistoryDbHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Pages opened from the address bar of the main screen are recorded by the tab's page client; the browser menu
// opens the history screen, which lists them newest first; a row's delete button leaves the other, the clear
// button's confirm empties the list and the store.
// A row has no click of its own in the code (HistoryAdapter.onBindViewHolder sets only the more button's delete,
// ActionClickListener kind 6), so no row opens its page here.
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Runs the main looper while background work (tab restore, database reads) goes on, until [done]. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /** Every view of every window the activity shows (DialogX dialogs are added to the decor view). */
    private fun allViews(activity: Activity): List<View> = views(activity.window.decorView)

    private fun layOut(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, 720, 1600)
    }

    /** Types the URL into the address bar and submits it; the tab's WebView loads it and reports the page loaded. */
    private fun visit(main: MainActivity, url: String) {
        val bar = main.searchView!!
        bar.setText(url)
        bar.onEditorAction(EditorInfo.IME_ACTION_GO)
        idle()
        assertEquals(url, shadowOf(main.tabsManager().currentTab!!.webView!!).lastLoadedUrl)
    }

    /** Runs the main looper until the history screen's loading task (on IO) has filled the list. */
    private fun rows(history: HistoryActivity, expected: Int): RecyclerView {
        val list = history.binding.list as RecyclerView
        waitFor { list.adapter!!.itemCount == expected }
        layOut(history.window.decorView)
        return list
    }

    private fun urls(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.dt).text.toString() }

    @Test
    fun visitedPagesAreListedNewestFirstDeleteOneThenClearAll() {
        val store = HistoryDbHelper(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.tabsManager().currentTab != null }
        // Robolectric's WebView runs the page client's callbacks (started, finished) for each page it loads from now on.
        shadowOf(main.tabsManager().currentTab!!.webView!!).performSuccessfulPageLoadClientCallbacks()
        visit(main, "https://first.example/")
        visit(main, "https://second.example/")
        waitFor { store.count() == 2L }
        assertEquals(2L, store.count())

        main.findViewById<View>(R.id.r4).performClick()
        idle()
        val entry = allViews(main).firstOrNull { it.id == R.id.menu_history && it.isShown }
        assertNotNull("history entry of the browser menu", entry)
        entry!!.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, started.component!!.className)

        val history = Robolectric.buildActivity(HistoryActivity::class.java, started).setup().get()
        var list = rows(history, 2)
        assertEquals(listOf("https://second.example/", "https://first.example/"), urls(list))

        list.getChildAt(0).findViewById<View>(R.id.ga).performClick()
        list = rows(history, 1)
        assertEquals(listOf("https://first.example/"), urls(list))
        waitFor { store.count() == 1L }
        assertEquals(1L, store.count())

        (history.binding.clearButton as View).performClick()
        idle()
        val confirm = allViews(history).firstOrNull { it.id == R.id.history_remove_btn && it.isShown }
        assertNotNull("confirm button of the clear dialog", confirm)
        confirm!!.performClick()
        list = rows(history, 0)
        assertEquals(0, list.adapter!!.itemCount)
        waitFor { store.count() == 0L }
        assertEquals(0L, store.count())
        val again = Robolectric.buildActivity(HistoryActivity::class.java, started).setup().get()
        assertEquals(0, rows(again, 0).adapter!!.itemCount)
    }
}
