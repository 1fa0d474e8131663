/*
 * Registers a WebView shadow that records find-in-page calls as ordered strings. It then drives
 * the main screen under Robolectric and checks the paste popup and the find flow against those
 * records. The test polls the main looper until the first tab exists, works the clipboard popup,
 * sends Ctrl+F, and compares the shadow's call list after the steps.
 */
package com.vid_dl.lite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import dv.ixvevan.strong.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

/** Robolectric's ShadowWebView, also noting the find-in-page calls it receives. */
@Implements(WebView::class)
class FindShadowWebView : ShadowWebView() {
    /**
     * Entries read all:<word>, next:<forward> or clear, in call order, so a test can compare the
     * whole list at once.
     */
    val finds = mutableListOf<String>()

    @Implementation
    protected fun findAllAsync(find: String) { finds += "all:$find" }

    @Implementation
    protected fun findNext(forward: Boolean) { finds += "next:$forward" }

    @Implementation
    protected fun clearMatches() { finds += "clear" }
}

// The address bar of the main screen. Clipboard paste: the empty field, once focused, offers the copied text in a
// popup, which typing closes and emptying the field brings back; a tap on it loads it. Find in page: Ctrl+F opens
// the find dialog; the typed word goes to the tab's WebView (findAllAsync) and the find bar shows, naming it; its
// down/up buttons step forward/back (findNext) and × clears and hides it.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FindShadowWebView::class])
class AddressBarTest {
    /**
     * Advances the paused main looper's clock by 200 ms, running every task that falls due in that
     * window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Searches depth-first and returns the first EditText in child order, or null when the tree
     * has none.
     */
    private fun editTextIn(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editTextIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun clipboardPasteThenFindInPageSearchesStepsAndClears() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first tab appears only after background work, so this alternates looper runs with
        // short real sleeps, for up to 100 rounds.
        for (i in 0 until 100) {
            idle()
            if (main.tabsManager.currentTab != null) break
            Thread.sleep(20)
        }
        val webView = main.tabsManager.currentTab!!.webView!!
        // Extract returns the recording shadow only because the class-level Config installs
        // FindShadowWebView for WebView.
        val shadow = Shadow.extract<FindShadowWebView>(webView)

        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://copied.example/"))
        val field = main.searchView!!
        // The field is emptied before it gets focus, so the focus change meets the empty-field
        // case.
        field.setText("")
        field.requestFocus()
        idle()
        // The latest popup window the application has seen is the one raised by that focus.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        assertTrue(popup.isShowing)
        field.setText("typed")
        assertFalse(popup.isShowing)
        field.setText("")
        assertTrue(popup.isShowing)
        assertEquals("https://copied.example/", popup.contentView.findViewById<TextView>(R.id.a1k).text.toString())
        popup.contentView.performClick()
        idle()
        assertEquals("https://copied.example/", shadowOf(webView).lastLoadedUrl)
        assertFalse(popup.isShowing)

        // A key-down of F with META_CTRL_ON, sent through the activity as a real key press would
        // be.
        main.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F, 0, KeyEvent.META_CTRL_ON))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's text field is found by searching its window's view tree.
        editTextIn(dialog.window!!.decorView)!!.setText("video")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("all:video"), shadow.finds)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.find_bar).visibility)
        assertEquals(main.getString(R.string.rf, "video"), main.findViewById<TextView>(R.id.vr).text.toString())

        // The expected list below pairs these clicks in order: ff gives next:true, fe gives
        // next:false, fg gives clear.
        main.findViewById<View>(R.id.ff).performClick()
        main.findViewById<View>(R.id.fe).performClick()
        main.findViewById<View>(R.id.fg).performClick()
        assertEquals(listOf("all:video", "next:true", "next:false", "clear"), shadow.finds)
        // After clear, the activity drops its find results as well as hiding the bar.
        assertNull(main.findResults)
        assertEquals(View.GONE, main.findViewById<View>(R.id.find_bar).visibility)
    }
}
