/*
 * Builds the privacy settings page as rows on screen in call order: ten switches, then four
 * clickable clearing rows. Each switch shows its current value from settings and gets a
 * PrivacySettingToggle holding this fragment and its own index, 0 to 9. One handler type therefore
 * serves every switch and tells them apart by that index. Each clearing row runs through clear
 * with a case number.
 */
package dv.ixvevan.strong.settings.fragment

import app.adapter.PrivacySettingToggle
import backpress.SettingsActionFunction
import com.vid_dl.lite.R

/** Privacy settings: location, cookies, passwords, what is cleared on exit, tracking headers. */
class PrivacySettingsFragment : AbstractSettingsFragment() {

    override fun buildPage() {
        // The settings value is only the initial checked state. The toggle reacts to changes, so
        // its index must stay matched to this row's setting.
        switchPreference(R.string.settings_location, settings.locationEnabled, PrivacySettingToggle(this, 0))
        switchPreference(R.string.settings_cookies, settings.cookiesEnabled, PrivacySettingToggle(this, 1))
        switchPreference(R.string.settings_passwords, settings.savePasswordsEnabled, PrivacySettingToggle(this, 2))
        switchPreference(R.string.settings_clear_cache_exit, settings.clearCacheExit, PrivacySettingToggle(this, 3))
        switchPreference(R.string.settings_clear_history_exit, settings.clearHistoryExitEnabled, PrivacySettingToggle(this, 4))
        switchPreference(R.string.settings_clear_cookies_exit, settings.clearCookiesExitEnabled, PrivacySettingToggle(this, 5))
        switchPreference(R.string.settings_clear_web_storage_exit, settings.clearWebStorageExitEnabled, PrivacySettingToggle(this, 6))
        switchPreference(R.string.settings_do_not_track, settings.doNotTrackEnabled, PrivacySettingToggle(this, 7))
        switchPreference(R.string.settings_remove_identifying_headers, settings.removeIdentifyingHeadersEnabled, PrivacySettingToggle(this, 8))
        switchPreference(R.string.settings_third_party_cookies, settings.blockThirdPartyCookiesEnabled, PrivacySettingToggle(this, 9))
        // The clearing rows: SettingsActionFunction cases 6 (cache), 8 (history, confirmed), 7 (bookmarks, confirmed), 9 (web storage).
        clickablePreference(R.string.settings_clear_cache, null) { clear(6) }
        clickablePreference(R.string.u4, null) { clear(8) }
        clickablePreference(R.string.u5, null) { clear(7) }
        clickablePreference(R.string.settings_clear_web_storage, null) { clear(9) }
    }

    /**
     * Every clearing row comes through here. A SettingsActionFunction is built with this fragment
     * and the case number and invoked at once, so the case alone decides which data is cleared.
     */
    private fun clear(case: Int) {
        SettingsActionFunction(0, this, PrivacySettingsFragment::class.java, "clear", "clear()V", 0, case).invoke()
    }

    companion object {
        const val FLAGS = 0
        const val SETTINGS_FLAG = 0
    }
}
