package com.vid_dl.lite

import android.app.Activity
import android.os.Looper
import android.preference.SwitchPreference
import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.TextView
import bindings.SettingsActivityCompatBinding
import dv.ixvevan.strong.extra.view.activity.WebActivity
import android.widget.ListView
import dv.ixvevan.strong.settings.fragment.AbstractSettingsFragment
import dv.ixvevan.strong.settings.fragment.DisplaySettingsFragment
import dv.ixvevan.strong.settings.fragment.PrivacySettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.SettingsStore

// A switch of a settings page, clicked in its list, is read back by the settings store and shown turned on a new page.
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

    @Test
    fun settingsRowsShowTheirTitles() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar
        )
        val binding = SettingsActivityCompatBinding.inflate(LayoutInflater.from(context))
        val privacyTitle = binding.itemPrivacy.findViewById<TextView>(R.id.setting_title)
        assertEquals(context.getString(R.string.b9), privacyTitle.text.toString())
        assertEquals(View.VISIBLE, binding.itemPrivacy.findViewById<View>(R.id.setting_arrow).visibility)
        binding.itemSearchEngine.setItemName("Bing")
        assertEquals("Bing", binding.itemSearchEngine.findViewById<TextView>(R.id.setting_name).text.toString())
    }

    @Test
    fun privacyPageOpensInWebActivity() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebActivity.start(host, host.getString(R.string.b9), "https://example.org/privacy")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals(host.getString(R.string.b9), page.binding.toolbar.title.toString())
        assertEquals("https://example.org/privacy", shadowOf(page.binding.webView).lastLoadedUrl)
    }
}
