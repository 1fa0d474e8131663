/*
 * Builds today's date in the default time zone as zero-padded year-month-day text, read from a new
 * Calendar on every access; today() returns the same text.
 */
package app.core2

import android.annotation.SuppressLint
import java.util.Calendar
import java.util.Random

object DateUtils {

    private var random: Random = java.util.Random()

    @get:SuppressLint("DefaultLocale")
    val formatToday: String
        /**
         * 获取当前的日期 年月日
         */
        get() {
            val calendar: Calendar = Calendar.getInstance()
            val year: Int = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, hence the +1.
            val month: Int = calendar.get(Calendar.MONTH) + 1
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            return String.format("%04d-%02d-%02d", year, month, day)
        }

    /** Another name of [formatToday] used by callers. */
    @JvmStatic
    fun today(): String = formatToday
}
