package settings

import android.content.SharedPreferences
import android.content.Context
import core.AppTheme
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The user's browser settings, kept in shared preferences. */
class SettingsStore(val preferences: SharedPreferences) {

    /** 1 = the WebView's default agent, 2 = desktop, 3 = mobile, 4 = [customUserAgent]. */
    var userAgentChoice: Int
        get() = preferences.getInt("userAgentChoice", 1)
        set(value) = preferences.edit().putInt("userAgentChoice", value).apply()

    var customUserAgent: String
        get() = preferences.getString("customUserAgent", "") ?: ""
        set(value) = preferences.edit().putString("customUserAgent", value).apply()

    /** The store of the app, in the preferences file "settings". */
    constructor(context: Context) : this(context.applicationContext.getSharedPreferences("settings", Context.MODE_PRIVATE))

    /** A switch kept under [key]; the settings pages write it through [setValue] with its [delegatedProperties] entry. */
    inner class BooleanPreference(private val key: String, private val default: Boolean) : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = preferences.getBoolean(key, default)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            preferences.edit().putBoolean(key, value).apply()
        }
    }

    // The switches of the settings pages, in the order of [delegatedProperties] (the numbers).
    @JvmField val privacyToggle0 = BooleanPreference("removeIdentifyingHeaders", false)
    @JvmField val generalToggle2 = BooleanPreference("AdBlock", false)
    @JvmField val privacyToggle3 = BooleanPreference("cache", false)
    @JvmField val displayToggle6 = BooleanPreference("fullScreenOption", true)
    @JvmField val displayToggle7 = BooleanPreference("hideStatusBar", false)
    @JvmField val advancedToggle9 = BooleanPreference("saveTabs", true)
    @JvmField val generalToggle10 = BooleanPreference("java", true)
    @JvmField val privacyToggle11 = BooleanPreference("location", false)
    @JvmField val displayToggle12 = BooleanPreference("swapBookmarksAndTabs", false)
    @JvmField val advancedToggle13 = BooleanPreference("newWindows", true)
    @JvmField val advancedToggle14 = BooleanPreference("textReflow", false)
    @JvmField val privacyToggle15 = BooleanPreference("passwords", true)
    @JvmField val displayToggle18 = BooleanPreference("blackStatusBar", false)
    @JvmField val displayToggle20 = BooleanPreference("colorMode", true)
    @JvmField val privacyToggle23 = BooleanPreference("clearHistoryExit", false)
    @JvmField val privacyToggle24 = BooleanPreference("clearCookiesExit", false)
    @JvmField val privacyToggle26 = BooleanPreference("cookies", true)
    @JvmField val generalToggle27 = BooleanPreference("searchSuggestions", true)
    @JvmField val privacyToggle33 = BooleanPreference("clearWebStorageExit", false)
    @JvmField val displayToggle34 = BooleanPreference("wideViewPort", true)
    @JvmField val privacyToggle35 = BooleanPreference("doNotTrack", false)
    @JvmField val generalToggle36 = BooleanPreference("blockimages", false)
    @JvmField val privacyToggle37 = BooleanPreference("thirdParty", false)
    @JvmField val displayToggle38 = BooleanPreference("overViewMode", true)
    @JvmField val displayToggle39 = BooleanPreference("cb_drawertabs", true)

    var removeIdentifyingHeadersEnabled: Boolean by privacyToggle0
    var adBlockEnabled: Boolean by generalToggle2
    var clearCacheExit: Boolean by privacyToggle3
    var fullScreenEnabled: Boolean by displayToggle6
    var hideStatusBarEnabled: Boolean by displayToggle7
    var saveTabsEnabled: Boolean by advancedToggle9
    var javaScriptEnabled: Boolean by generalToggle10
    var locationEnabled: Boolean by privacyToggle11
    var bookmarksAndTabsSwapped: Boolean by displayToggle12
    var popupsEnabled: Boolean by advancedToggle13
    var textReflowEnabled: Boolean by advancedToggle14
    var savePasswordsEnabled: Boolean by privacyToggle15
    var useBlackStatusBar: Boolean by displayToggle18
    var colorModeEnabled: Boolean by displayToggle20
    var clearHistoryExitEnabled: Boolean by privacyToggle23
    var clearCookiesExitEnabled: Boolean by privacyToggle24
    var cookiesEnabled: Boolean by privacyToggle26
    var searchSuggestionsEnabled: Boolean by generalToggle27
    var clearWebStorageExitEnabled: Boolean by privacyToggle33
    var useWideViewPortEnabled: Boolean by displayToggle34
    var doNotTrackEnabled: Boolean by privacyToggle35
    var blockImagesEnabled: Boolean by generalToggle36
    var blockThirdPartyCookiesEnabled: Boolean by privacyToggle37
    var overviewModeEnabled: Boolean by displayToggle38
    var showTabsInDrawer: Boolean by displayToggle39

    /** The chosen search engine: its index in the engine list (the same key as the browser's `searchEngine`). */
    var searchChoice: Int
        get() = preferences.getInt("search", 1)
        set(value) = preferences.edit().putInt("search", value).apply()

    /** The same choice as [searchChoice], under the name the general page's engine chooser writes. */
    var searchEngineId: Int
        get() = searchChoice
        set(value) {
            searchChoice = value
        }

    /** The query URL of the user's own search engine. */
    var customSearchUrl: String
        get() = preferences.getString("searchurl", "") ?: ""
        set(value) = preferences.edit().putString("searchurl", value).apply()

    /** The text size step, 0 (largest) to 5 (smallest); the WebView text zoom follows it. */
    var textSize: Int
        get() = preferences.getInt("textsize", 3)
        set(value) = preferences.edit().putInt("textsize", value).apply()

    /** The theme chosen on the display page. */
    var activeSession: AppTheme
        get() = AppTheme.values().getOrElse(preferences.getInt("Theme", 0)) { AppTheme.LIGHT }
        set(value) = preferences.edit().putInt("Theme", value.ordinal).apply()

    /** The text of the general page's custom entry. */
    var customSettingText: String
        get() = preferences.getString("customSettingText", "") ?: ""
        set(value) = preferences.edit().putString("customSettingText", value).apply()

    /** Cookies in incognito tabs (the advanced page; only changeable where incognito has its own store). */
    var advancedOptionEnabled: Boolean
        get() = preferences.getBoolean("incognitocookies", false)
        set(value) = preferences.edit().putBoolean("incognitocookies", value).apply()

    /** The same switch as [cookiesEnabled], under the call form a caller uses. */
    fun cookiesEnabled(): Boolean = cookiesEnabled

    companion object {
        /** The store's properties in their numbered order; entry n is the one the toggle named ...n writes. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf<KProperty<*>>(
            SettingsStore::removeIdentifyingHeadersEnabled, // 0
            SettingsStore::userAgentChoice,
            SettingsStore::adBlockEnabled, // 2
            SettingsStore::clearCacheExit, // 3
            SettingsStore::customUserAgent,
            SettingsStore::searchChoice,
            SettingsStore::fullScreenEnabled, // 6
            SettingsStore::hideStatusBarEnabled, // 7
            SettingsStore::textSize,
            SettingsStore::saveTabsEnabled, // 9
            SettingsStore::javaScriptEnabled, // 10
            SettingsStore::locationEnabled, // 11
            SettingsStore::bookmarksAndTabsSwapped, // 12
            SettingsStore::popupsEnabled, // 13
            SettingsStore::textReflowEnabled, // 14
            SettingsStore::savePasswordsEnabled, // 15
            SettingsStore::activeSession,
            SettingsStore::customSettingText,
            SettingsStore::useBlackStatusBar, // 18
            SettingsStore::advancedOptionEnabled,
            SettingsStore::colorModeEnabled, // 20
            SettingsStore::searchEngineId,
            SettingsStore::customSearchUrl,
            SettingsStore::clearHistoryExitEnabled, // 23
            SettingsStore::clearCookiesExitEnabled, // 24
            SettingsStore::searchChoice,
            SettingsStore::cookiesEnabled, // 26
            SettingsStore::searchSuggestionsEnabled, // 27
            SettingsStore::textSize,
            SettingsStore::activeSession,
            SettingsStore::customSettingText,
            SettingsStore::advancedOptionEnabled,
            SettingsStore::searchChoice,
            SettingsStore::clearWebStorageExitEnabled, // 33
            SettingsStore::useWideViewPortEnabled, // 34
            SettingsStore::doNotTrackEnabled, // 35
            SettingsStore::blockImagesEnabled, // 36
            SettingsStore::blockThirdPartyCookiesEnabled, // 37
            SettingsStore::overviewModeEnabled, // 38
            SettingsStore::showTabsInDrawer, // 39
        )
    }
}
