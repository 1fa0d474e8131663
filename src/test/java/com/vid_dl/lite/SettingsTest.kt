package com.vid_dl.lite

import android.os.Looper
import android.preference.SwitchPreference
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dv.ixvevan.strong.browser.activity.SetLanguageActivity
import dv.ixvevan.strong.main.MainActivity
import dv.ixvevan.strong.main.compat.SettingsActivityCompat
import dv.ixvevan.strong.main.compat.SettingsPageActivity
import dv.ixvevan.strong.extra.view.activity.WebActivity
import android.widget.ListView
import dv.ixvevan.strong.settings.fragment.AbstractSettingsFragment
import dv.ixvevan.strong.settings.fragment.AdvancedSettingsFragment
import dv.ixvevan.strong.settings.fragment.GeneralSettingsFragment
import dv.ixvevan.strong.settings.fragment.DisplaySettingsFragment
import dv.ixvevan.strong.settings.fragment.PrivacySettingsFragment
import android.content.DialogInterface
import android.preference.Preference
import android.view.WindowManager
import android.webkit.CookieManager
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import dv.ixvevan.strong.browser.activity.HistoryActivity
import history.HistoryDbHelper
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import settings.SettingsStore

// The main screen's menu button opens the settings screen, whose rows open the privacy policy, the language screen and
// the four settings pages, and clear the cache. On the pages its rows open: a switch clicked in its list is read back
// by the store, shown turned on a new settings screen's page and applied by the main screen (hide status bar: full
// screen); the text size dialog's choice sets the text zoom of the main screen's WebView; the privacy page's
// clear-history row, confirmed, empties the history screen.
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Clicks the plain row titled [title] (no switch) in the page's list, as a tap does. */
    private fun clickPlainRow(fragment: AbstractSettingsFragment, title: Int) {
        val list = fragment.view!!.findViewById<ListView>(android.R.id.list)
        val key = fragment.getString(title)
        for (i in 0 until list.adapter.count) {
            val item = list.adapter.getItem(i)
            if (item is Preference && item !is SwitchPreference && item.key == key) {
                list.performItemClick(list.adapter.getView(i, null, list), i, list.adapter.getItemId(i))
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
        }
        throw AssertionError("no row $key")
    }

    /** Opens the settings screen from [main]'s menu, as a tap on its settings entry does. */
    private fun openSettings(main: MainActivity): SettingsActivityCompat {
        main.findViewById<View>(R.id.r4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val entry = views(main.window.decorView).firstOrNull { it.id == R.id.menu_settings && it.isShown }
        assertNotNull("the menu's settings entry", entry)
        entry!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivityCompat::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivityCompat::class.java, intent).setup().get()
    }

    /** Taps the settings screen's [row] and returns the page that the screen it opens shows. */
    private fun page(settings: SettingsActivityCompat, row: View): AbstractSettingsFragment {
        row.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        val screen = Robolectric.buildActivity(SettingsPageActivity::class.java, intent).setup().get()
        return screen.fragmentManager.findFragmentById(android.R.id.content) as AbstractSettingsFragment
    }

    /** Clicks the row titled [title] in the page's list, as a tap does; returns its switch. */
    private fun clickRow(fragment: AbstractSettingsFragment, title: Int): SwitchPreference {
        val list = fragment.view!!.findViewById<ListView>(android.R.id.list)
        val key = fragment.getString(title)
        for (i in 0 until list.adapter.count) {
            val item = list.adapter.getItem(i)
            if (item is SwitchPreference && item.key == key) {
                list.performItemClick(list.adapter.getView(i, null, list), i, list.adapter.getItemId(i))
                shadowOf(Looper.getMainLooper()).idle()
                return item
            }
        }
        throw AssertionError("no row $key")
    }

    private fun switchOf(fragment: AbstractSettingsFragment, title: Int): SwitchPreference =
        fragment.findPreference(fragment.getString(title)) as SwitchPreference

    @Test
    fun turnedSwitchIsReadBack() {
        val store = SettingsStore(RuntimeEnvironment.getApplication())
        assertFalse(store.hideStatusBarEnabled)
        assertTrue(store.cookiesEnabled)
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()
        waitFor { main.tabsManager().currentTab != null }
        val settings = openSettings(main)

        val display = page(settings, settings.binding.itemDisplaySettings)
        assertTrue(display is DisplaySettingsFragment)
        assertFalse(switchOf(display, R.string.settings_hide_status_bar).isChecked)
        val hideStatusBar = clickRow(display, R.string.settings_hide_status_bar)
        assertTrue(hideStatusBar.isChecked)
        assertTrue(store.hideStatusBarEnabled)
        // The toggle writes through entry 7 of the store's property list, which is this setting.
        assertEquals("hideStatusBarEnabled", SettingsStore.delegatedProperties[7].name)

        val privacy = page(settings, settings.binding.itemPrivacySettings)
        assertTrue(privacy is PrivacySettingsFragment)
        clickRow(privacy, R.string.settings_cookies)
        assertFalse(store.cookiesEnabled)
        assertFalse(store.cookiesEnabled())

        // A new settings screen's pages show the stored values.
        val again = openSettings(main)
        assertTrue(switchOf(page(again, again.binding.itemDisplaySettings), R.string.settings_hide_status_bar).isChecked)
        assertFalse(switchOf(page(again, again.binding.itemPrivacySettings), R.string.settings_cookies).isChecked)

        // The text size dialog: the largest step (the bar's right end) makes the sample text 30sp; its OK stores
        // step 0, which the main screen's WebView shows, once back on it, as a text zoom of 30/18.
        clickPlainRow(page(again, again.binding.itemDisplaySettings), R.string.ui)
        val sizeDialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(sizeDialog.isShowing)
        val bar = sizeDialog.findViewById<SeekBar>(R.id.ze)!!
        assertEquals(2, bar.progress)
        bar.progress = 5
        sizeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, store.textSize)

        mainScreen.pause().resume()
        assertEquals(166, main.tabsManager().currentTab!!.webView!!.settings.textZoom)
        // The main screen applies the turned switches: the status bar is hidden (full screen); cookies are refused.
        assertTrue((main.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0)
        waitFor { !CookieManager.getInstance().acceptCookie() }
        assertFalse(CookieManager.getInstance().acceptCookie())

        // A visited page is in the history; the privacy page's clear-history row, confirmed, empties the history screen.
        val history = HistoryDbHelper(RuntimeEnvironment.getApplication())
        history.visitHistoryEntry("https://first.example/", "First").blockingAwait()
        assertEquals(1L, history.count())
        val privacyPage = page(again, again.binding.itemPrivacySettings)
        clickPlainRow(privacyPage, R.string.u4)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(privacyPage.getString(R.string.m1), ShadowToast.getTextOfLatestToast())
        waitFor { history.count() == 0L }
        assertEquals(0L, history.count())
        val screen = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val rows = screen.binding.list as RecyclerView
        waitFor { rows.adapter != null }
        assertEquals(0, rows.adapter!!.itemCount)
    }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    @Test
    fun browserMenuOpensSettingsWhoseRowsOpenTheirPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.tabsManager().currentTab != null }
        // Cookies are on by default: the main screen lets the WebView accept them.
        waitFor { CookieManager.getInstance().acceptCookie() }
        assertTrue(CookieManager.getInstance().acceptCookie())
        val settings = openSettings(main)
        val binding = settings.binding
        assertEquals(settings.getString(R.string.b9), binding.itemPrivacy.findViewById<TextView>(R.id.setting_title).text.toString())
        assertEquals(View.VISIBLE, binding.itemPrivacy.findViewById<View>(R.id.setting_arrow).visibility)
        // The search engine row names the engine the store holds.
        val engine = settings.searchEngineProvider.getSearchEngines()[settings.userPreferences.searchChoice]
        assertEquals(settings.getString(engine.titleRes), binding.itemSearchEngine.findViewById<TextView>(R.id.setting_name).text.toString())

        binding.itemPrivacy.performClick()
        val privacy = shadowOf(settings).nextStartedActivity
        assertEquals(WebActivity::class.java.name, privacy.component!!.className)
        val page = Robolectric.buildActivity(WebActivity::class.java, privacy).setup().get()
        assertEquals(settings.getString(R.string.b9), page.binding.toolbar.title.toString())
        assertEquals("https://vid-dl.com/privacy", shadowOf(page.binding.webView).lastLoadedUrl)

        binding.itemLanguage.performClick()
        val language = shadowOf(settings).nextStartedActivity
        assertEquals(SetLanguageActivity::class.java.name, language.component!!.className)
        assertTrue(language.getBooleanExtra("EXTRA_FROM", false))

        // The general and advanced rows open their pages (the display and privacy rows: turnedSwitchIsReadBack).
        assertTrue(page(settings, binding.itemGeneralSettings) is GeneralSettingsFragment)
        assertTrue(page(settings, binding.itemAdvancedSettings) is AdvancedSettingsFragment)

        binding.itemClearCache.performClick()
        assertEquals(settings.getString(R.string.lt), ShadowToast.getTextOfLatestToast())

        val back = views(binding.toolbar).firstOrNull { it is android.widget.ImageButton }
        assertNotNull("the toolbar's back button", back)
        back!!.performClick()
        assertTrue(settings.isFinishing)
    }
}
