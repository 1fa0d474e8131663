package rf

import android.content.Context
import android.content.SharedPreferences
import com.bumptech.glide.c_2
import java.util.Calendar

/**
 * What the reminder job remembers between runs (SharedPreferences "reminder_strategy"): per strategy the first and
 * last time it was sent, the number of reminders sent today, and the start of the weekly recap's cycle.
 */
class StrategyStore(private val prefs: SharedPreferences =
    c_2.k().getSharedPreferences("reminder_strategy", Context.MODE_PRIVATE)) {

    fun firstSendAt(strategyId: String): Long = prefs.getLong("first_$strategyId", 0L)

    fun lastSendAt(strategyId: String): Long = prefs.getLong("last_$strategyId", 0L)

    /** Records a sent reminder: the first send time once, the last send time every time. */
    fun recordSend(strategyId: String, time: Long) {
        val editor = prefs.edit()
        if (firstSendAt(strategyId) == 0L) editor.putLong("first_$strategyId", time)
        editor.putLong("last_$strategyId", time).apply()
    }

    /** Reminders sent today (the count starts again on a new day). */
    fun dailyCount(): Int = if (prefs.getInt("daily_day", -1) == today()) prefs.getInt("daily_count", 0) else 0

    fun increaseDailyCount() {
        prefs.edit().putInt("daily_day", today()).putInt("daily_count", dailyCount() + 1).apply()
    }

    /** The start of the weekly recap's cycle; the first call starts it. */
    fun weeklyCycleStart(): Long {
        val start = prefs.getLong("weekly_start", 0L)
        if (start != 0L) return start
        val now = System.currentTimeMillis()
        prefs.edit().putLong("weekly_start", now).apply()
        return now
    }

    fun resetWeeklyCycle() {
        prefs.edit().putLong("weekly_start", System.currentTimeMillis()).apply()
    }

    /** Downloads finished since the weekly cycle started. */
    fun getDownloadCount(): Int {
        val since = weeklyCycleStart()
        return Strategy.tasks().count { it.status == Strategy.STATUS_DONE && (it.completeTime?.time ?: 0L) >= since }
    }

    private fun today(): Int = Calendar.getInstance().let { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) }
}
