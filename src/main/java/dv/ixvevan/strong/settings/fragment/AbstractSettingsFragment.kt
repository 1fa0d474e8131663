package dv.ixvevan.strong.settings.fragment

import android.os.Bundle
import android.preference.CheckBoxPreference
import android.preference.Preference
import android.preference.PreferenceFragment
import android.preference.SwitchPreference
import app.adapter.PreferenceClickListener
import app.adapter.PreferenceItem
import settings.SettingsStore

/**
 * A settings page: a list of switches and clickable rows built in code, each switch reading its value from the
 * [settings] store and handing the new value to its toggle function (app/adapter *SettingToggle).
 */
abstract class AbstractSettingsFragment : PreferenceFragment() {

    /** The user's settings; also under the names callers use ([userPreferences], [settingsStore]). */
    val settings: SettingsStore by lazy { SettingsStore(activity) }

    val userPreferences: SettingsStore
        get() = settings

    fun settingsStore(): SettingsStore = settings

    /** Adds this page's rows. */
    protected abstract fun buildPage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceScreen = preferenceManager.createPreferenceScreen(activity)
        buildPage()
    }

    /** A switch showing [checked]; a turn hands the new value to [onCheckChange]. */
    protected fun switchPreference(
        title: Int,
        checked: Boolean,
        onCheckChange: Function1<*, *>,
    ): SwitchPreference {
        val preference = SwitchPreference(activity)
        preference.key = getString(title)
        preference.setTitle(title)
        preference.isPersistent = false
        preference.isChecked = checked
        @Suppress("UNCHECKED_CAST")
        val callback = onCheckChange as (Any?) -> Any?
        preference.setOnPreferenceChangeListener { _, value ->
            callback(value as Boolean)
            true
        }
        preferenceScreen.addPreference(preference)
        return preference
    }

    /** A check box whose [onCheckChange] decides itself whether to show the new value. */
    protected fun checkBoxPreference(
        title: Int,
        checked: Boolean,
        onCheckChange: (CheckBoxPreference) -> ((Boolean) -> Unit),
    ): CheckBoxPreference {
        val preference = CheckBoxPreference(activity)
        preference.key = getString(title)
        preference.setTitle(title)
        preference.isPersistent = false
        preference.isChecked = checked
        val callback = onCheckChange(preference)
        preference.setOnPreferenceChangeListener { _, value ->
            callback(value as Boolean)
            false
        }
        preferenceScreen.addPreference(preference)
        return preference
    }

    /** A row that runs [onClick] with a [PreferenceItem] through which it can show a summary. */
    protected fun clickablePreference(
        title: Int,
        summary: String?,
        onClick: (PreferenceItem) -> Unit,
    ): Preference {
        val preference = Preference(activity)
        preference.key = getString(title)
        preference.setTitle(title)
        preference.isPersistent = false
        if (summary != null) preference.summary = summary
        preference.onPreferenceClickListener = PreferenceClickListener(onClick, PreferenceItem(preference))
        preferenceScreen.addPreference(preference)
        return preference
    }
}
