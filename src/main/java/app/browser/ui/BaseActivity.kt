package app.browser.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import core.AppTheme
import kotlinx.coroutines.CoroutineScope
import settings.SettingsStore

/** The base of the browser screen: its settings, its theme and a coroutine scope bound to its lifecycle. */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var userPreferences: SettingsStore

    var appTheme: AppTheme = AppTheme.LIGHT

    /** Coroutines of the screen, cancelled when it is destroyed. */
    val coroutineScope: CoroutineScope
        get() = lifecycleScope

    // Other names of the settings used by callers.
    fun userPreferences(): SettingsStore = userPreferences
    fun preferences(): SettingsStore = userPreferences
    fun settingsStore(): SettingsStore = userPreferences
}
