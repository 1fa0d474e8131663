/*
 * Extension properties that read and write SettingsStore's shared preferences by key, each with
 * its own default. The setters write with apply, so later reads see the value at once while the
 * disk write finishes in the background. Several keys match SettingsStore's own properties, so
 * both forms read and write the same stored value.
 */
package settings

import android.content.Context
import browser.ProxyChoice
import browser.SearchBoxDisplayChoice
import core.AppTheme

/** The browser screen's settings, in the same preferences as [SettingsStore]. */

/** The settings store of the app, in the preferences file "settings". */
fun browserSettings(context: Context): SettingsStore =
    SettingsStore(context.applicationContext.getSharedPreferences("settings", Context.MODE_PRIVATE))

var SettingsStore.colorModeEnabled: Boolean
    get() = preferences.getBoolean("colorMode", true)
    set(value) = preferences.edit().putBoolean("colorMode", value).apply()

var SettingsStore.hideStatusBarEnabled: Boolean
    get() = preferences.getBoolean("hideStatusBar", false)
    set(value) = preferences.edit().putBoolean("hideStatusBar", value).apply()

var SettingsStore.fullScreenEnabled: Boolean
    get() = preferences.getBoolean("fullScreenOption", true)
    set(value) = preferences.edit().putBoolean("fullScreenOption", value).apply()

var SettingsStore.bookmarksAndTabsSwapped: Boolean
    get() = preferences.getBoolean("swapBookmarksAndTabs", false)
    set(value) = preferences.edit().putBoolean("swapBookmarksAndTabs", value).apply()

/**
 * Stored as the enum ordinal; a number past the last constant reads back as LIGHT, so reordering
 * AppTheme changes what saved values mean.
 */
var SettingsStore.useTheme: AppTheme
    get() = AppTheme.values().getOrElse(preferences.getInt("Theme", 0)) { AppTheme.LIGHT }
    set(value) = preferences.edit().putInt("Theme", value.ordinal).apply()

/** The day (yyyyMMdd) the default-browser prompt was last shown. */
var SettingsStore.defaultBrowserDialogDate: String
    get() = preferences.getString("defaultBrowserDialogDate", "") ?: ""
    set(value) = preferences.edit().putString("defaultBrowserDialogDate", value).apply()

/**
 * Written as the choice's value but read back by index into values(); a saved number past the last
 * index reads as NONE.
 */
var SettingsStore.proxyChoice: ProxyChoice
    get() = ProxyChoice.values().getOrElse(preferences.getInt("proxyChoice", 0)) { ProxyChoice.NONE }
    set(value) = preferences.edit().putInt("proxyChoice", value.value).apply()

/**
 * Stored as the ordinal; a number past the last choice reads back as DOMAIN.
 */
var SettingsStore.urlBoxContentChoice: SearchBoxDisplayChoice
    get() = SearchBoxDisplayChoice.values().getOrElse(preferences.getInt("urlContent", 0)) { SearchBoxDisplayChoice.DOMAIN }
    set(value) = preferences.edit().putInt("urlContent", value.ordinal).apply()

/** The index of the chosen engine in the search engine list. */
var SettingsStore.searchEngineChoice: Int
    get() = preferences.getInt("search", 1)
    set(value) = preferences.edit().putInt("search", value).apply()

var SettingsStore.saveTabsEnabled: Boolean
    get() = preferences.getBoolean("saveTabs", true)
    set(value) = preferences.edit().putBoolean("saveTabs", value).apply()

var SettingsStore.restoreLostTabsEnabled: Boolean
    get() = preferences.getBoolean("restoreLostTabs", true)
    set(value) = preferences.edit().putBoolean("restoreLostTabs", value).apply()

var SettingsStore.javaScriptEnabled: Boolean
    get() = preferences.getBoolean("java", true)
    set(value) = preferences.edit().putBoolean("java", value).apply()

var SettingsStore.cookiesEnabled: Boolean
    get() = preferences.getBoolean("cookies", true)
    set(value) = preferences.edit().putBoolean("cookies", value).apply()

/**
 * Stores the index unchecked; SearchEngineProvider falls back to the second engine for an index
 * outside its list.
 */
fun SettingsStore.setSearchEngine(index: Int) {
    searchEngineChoice = index
}

/**
 * Function form of the cookies switch; for Kotlin calls on a SettingsStore, the class's member of
 * the same name takes precedence.
 */
fun SettingsStore.cookiesEnabled(): Boolean = cookiesEnabled
