package dv.ixvevan.strong.settings.fragment

import app.adapter.PrivacySettingToggle
import com.vid_dl.lite.R

/** Privacy settings: location, cookies, passwords, what is cleared on exit, tracking headers. */
class PrivacySettingsFragment : AbstractSettingsFragment() {

    override fun buildPage() {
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
    }

    companion object {
        const val FLAGS = 0
        const val SETTINGS_FLAG = 0
    }
}
