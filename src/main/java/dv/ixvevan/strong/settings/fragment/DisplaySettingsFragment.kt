package dv.ixvevan.strong.settings.fragment

import android.app.AlertDialog
import app.adapter.DialogCancelListener
import app.adapter.DisplaySettingToggle
import app.adapter.PreferenceItem
import backpress.SettingsActionFunction
import com.vid_dl.lite.R
import core.AppTheme

/** Display settings: status bar, full screen, toolbar colour, tab layout, page fitting, theme. */
class DisplaySettingsFragment : AbstractSettingsFragment() {

    override fun buildPage() {
        switchPreference(R.string.settings_hide_status_bar, settings.hideStatusBarEnabled, DisplaySettingToggle(this, 0))
        switchPreference(R.string.settings_full_screen, settings.fullScreenEnabled, DisplaySettingToggle(this, 1))
        switchPreference(R.string.settings_color_mode, settings.colorModeEnabled, DisplaySettingToggle(this, 2))
        switchPreference(R.string.settings_swap_tabs, settings.bookmarksAndTabsSwapped, DisplaySettingToggle(this, 3))
        switchPreference(R.string.settings_black_status_bar, settings.useBlackStatusBar, DisplaySettingToggle(this, 4))
        switchPreference(R.string.settings_drawer_tabs, settings.showTabsInDrawer, DisplaySettingToggle(this, 5))
        switchPreference(R.string.settings_wide_viewport, settings.useWideViewPortEnabled, DisplaySettingToggle(this, 6))
        switchPreference(R.string.settings_overview_mode, settings.overviewModeEnabled, DisplaySettingToggle(this, 7))
        clickablePreference(R.string.settings_theme, mapSession(settings.activeSession)) { showThemePicker(it) }
        clickablePreference(R.string.ui, null) { showTextSizePicker() }
    }

    /** The name of [theme] as the theme row shows it. */
    fun mapSession(theme: AppTheme): String = getString(
        when (theme) {
            AppTheme.LIGHT -> R.string.settings_theme_light
            AppTheme.DARK -> R.string.settings_theme_dark
            AppTheme.BLACK -> R.string.settings_theme_black
        }
    )

    /** The text size dialog (SettingsActionFunction case 5): its OK stores the step the WebView's text zoom follows. */
    fun showTextSizePicker() {
        SettingsActionFunction(0, this, DisplaySettingsFragment::class.java, "showTextSizePicker", "showTextSizePicker()V", 0, 5).invoke()
    }

    /** Picks a theme; leaving the dialog after a change goes back so the screen is drawn again in the new theme. */
    private fun showThemePicker(item: PreferenceItem) {
        val original = settings.activeSession
        val themes = AppTheme.values()
        AlertDialog.Builder(activity)
            .setTitle(R.string.settings_theme)
            .setSingleChoiceItems(themes.map { mapSession(it) }.toTypedArray(), original.ordinal) { _, which ->
                settings.activeSession = themes[which]
                item.onSessionChanged(mapSession(themes[which]))
            }
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.cancel() }
            .setOnCancelListener(DialogCancelListener(original, this))
            .show()
    }

    companion object {
        const val FLAGS = 0
        const val SETTINGS_FLAG = 0
    }
}
