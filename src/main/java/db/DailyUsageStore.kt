package db

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Daily usage in a preferences DataStore: each Set-valued key holds the days (as [formatDay] writes
 * them) on which its item was used, and [totalKey] how many items were used today (DispatchFunction1
 * kind 1 keeps only today's entries and recounts).
 */
class DailyUsageStore {

    /** The day of [millis] as the sets store it. */
    fun formatDay(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))

    companion object {
        @JvmField
        val totalKey: Preferences.Key<Long> = longPreferencesKey("daily_usage_total")
    }
}
