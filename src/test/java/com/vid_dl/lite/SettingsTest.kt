package com.vid_dl.lite

import android.app.Activity
import android.os.Looper
import android.preference.SwitchPreference
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dv.ixvevan.strong.browser.activity.SetLanguageActivity
import dv.ixvevan.strong.main.MainActivity
import dv.ixvevan.strong.main.compat.SettingsActivityCompat
import dv.ixvevan.strong.extra.view.activity.WebActivity
import android.widget.ListView
import dv.ixvevan.strong.settings.fragment.AbstractSettingsFragment
import dv.ixvevan.strong.settings.fragment.DisplaySettingsFragment
import dv.ixvevan.strong.settings.fragment.PrivacySettingsFragment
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
import app.browser.ui.BrowserActionHandler
import com.kongzue.dialogx.dialogs.CustomDialog
import dialog.BrowserMenuDialog

// The browser menu opens the settings screen, whose rows open the privacy page and the language screen and clear the
// cache; a switch of a settings page, clicked in its list, is read back by the settings store and shown turned on a
// new page.
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun <F : AbstractSettingsFragment> show(fragment: F): F {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.fragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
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

        val display = show(DisplaySettingsFragment())
        assertFalse(switchOf(display, R.string.settings_hide_status_bar).isChecked)
        val hideStatusBar = clickRow(display, R.string.settings_hide_status_bar)
        assertTrue(hideStatusBar.isChecked)
        assertTrue(store.hideStatusBarEnabled)
        // The toggle writes through entry 7 of the store's property list, which is this setting.
        assertEquals("hideStatusBarEnabled", SettingsStore.delegatedProperties[7].name)

        val privacy = show(PrivacySettingsFragment())
        clickRow(privacy, R.string.settings_cookies)
        assertFalse(store.cookiesEnabled)
        assertFalse(store.cookiesEnabled())

        // A new page shows the stored values.
        assertTrue(switchOf(show(DisplaySettingsFragment()), R.string.settings_hide_status_bar).isChecked)
        assertFalse(switchOf(show(PrivacySettingsFragment()), R.string.settings_cookies).isChecked)
    }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    @Test
    fun browserMenuOpensSettingsWhoseRowsOpenTheirPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The menu button (R.id.r4) acts only once a tab is shown, and the home tab can't be built here: HomePageView
        // signs its payloads with a digest whose name is a hidden string (DownloadReporter.signPayload throws). So the
        // menu is shown as BrowserActivity.onClick's R.id.r4 branch shows it, with the screen's own menu handler.
        CustomDialog.build().setCustomView(BrowserMenuDialog(false, BrowserActionHandler(main, 7))).show(main)
        shadowOf(Looper.getMainLooper()).idle()
        val entry = views(main.window.decorView).firstOrNull { it.id == R.id.menu_settings && it.isShown }
        assertNotNull("the menu's settings entry", entry)
        entry!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivityCompat::class.java.name, intent.component!!.className)

        val settings = Robolectric.buildActivity(SettingsActivityCompat::class.java, intent).setup().get()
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

        binding.itemClearCache.performClick()
        assertEquals(settings.getString(R.string.lt), ShadowToast.getTextOfLatestToast())

        val back = views(binding.toolbar).firstOrNull { it is android.widget.ImageButton }
        assertNotNull("the toolbar's back button", back)
        back!!.performClick()
        assertTrue(settings.isFinishing)
    }
}
