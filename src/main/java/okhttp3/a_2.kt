package okhttp3

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import java.time.LocalDate

/** App helpers that the obfuscator put into OkHttp's package (not an OkHttp class). */
object a_2 {
    /** Starts a foreground service (startForegroundService from API 26, startService before). */
    @JvmStatic
    fun v(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, intent)
    }

    /** The day after [date]. */
    @JvmStatic
    fun l(date: LocalDate): LocalDate = date.plusDays(1)
}
