package app.adapter

import android.preference.Preference

/**
 * A settings row handed to its click callback: the callback shows the new value through the row's summary.
 * Callers name it SettingsCallback (onSettingChanged, onSessionChanged) and SummaryUpdater (updateSummary).
 */
class PreferenceItem(private val preference: Preference) {

    fun updateSummary(summary: String) {
        preference.summary = summary
    }

    fun onSettingChanged(summary: String) = updateSummary(summary)

    fun onSessionChanged(summary: String) = updateSummary(summary)
}
