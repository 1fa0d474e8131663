/*
 * Each switch shows its current value from the settings store and gets an AdvancedSettingToggle
 * built with this page and an index, 0 to 2, one per switch in row order.
 */
package dv.ixvevan.strong.settings.fragment

import app.adapter.AdvancedSettingToggle
import com.vid_dl.lite.R

/** Advanced settings: new windows, restoring tabs, text reflow, cookies in incognito tabs. */
class AdvancedSettingsFragment : AbstractSettingsFragment() {

    override fun buildPage() {
        switchPreference(R.string.settings_popups, settings.popupsEnabled, AdvancedSettingToggle(this, 0))
        switchPreference(R.string.settings_save_tabs, settings.saveTabsEnabled, AdvancedSettingToggle(this, 1))
        switchPreference(R.string.settings_text_reflow, settings.textReflowEnabled, AdvancedSettingToggle(this, 2))
    }

    companion object {
        const val FLAGS = 0
    }
}
