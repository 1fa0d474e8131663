package app.util

import android.view.View
import java.util.Locale

/** Small view helpers of the player controls and dialogs. */
object ViewUtil {
    /** The locale the screens were last set to (the language screen sets it). */
    @JvmField var currentLocale: Any? = null

    /**
     * A play time in [timeMs] milliseconds as text. [format] is a String.format pattern taking hours, minutes and
     * seconds (or minutes and seconds when it has two fields); with no pattern, H:MM:SS from an hour on, else MM:SS.
     */
    @JvmStatic
    fun formatTime(format: String?, timeMs: Long): String {
        val totalSeconds = (timeMs / 1000).coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        if (format.isNullOrEmpty()) {
            return if (hours > 0) String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
            else String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
        val fields = Regex("%[0-9]*d").findAll(format).count()
        return if (fields >= 3) String.format(Locale.US, format, hours, minutes, seconds)
        else String.format(Locale.US, format, totalSeconds / 60, seconds)
    }

    @JvmStatic
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }
}
