/*
 * Process-wide helpers for preferences, analytics, opening the store page, inset padding and small
 * string utilities. prefs must be assigned and analytics initialized before getPrefs or any
 * logging call. Otherwise getPrefs throws NullPointerException and logging throws
 * UninitializedPropertyAccessException. Every logEvent and track overload funnels into
 * analytics.logEvent, and Map parameters are first copied into a Bundle.
 */
package app.files

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import app.ads.AdCache
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.z_2
import com.google.firebase.analytics.FirebaseAnalytics
import app.support.ResourceUtils
import app.tasks.ClickRouter

object AppUtils {
    /**
     * Fixed 16-byte IV used by DownloadReporter.signPayload. Because it never changes, the same
     * key and plaintext always give the same ciphertext.
     */
    val defaultIv = byteArrayOf(
        0, 1, 2, 3,
        4, 5, 6, 7,
        8, 9, 10, 11,
        12, 13, 14, 15
    )
    /**
     * Exposed to Java as a plain static field; it stays null until assigned elsewhere.
     */
    @JvmField
    var prefs: SharedPreferences? = null
    lateinit var analytics: FirebaseAnalytics

    /**
     * The result stays a Float, so the +0.5 only rounds once a caller truncates it: density 2.75
     * gives 22.5, which truncates to 22.
     */
    fun dp8ToPx(context: Context): Float {
        return 8.0f * context.resources.displayMetrics.density + 0.5f
    }

    /**
     * Synchronized on the AppUtils object; it throws rather than returning null when prefs is
     * unset.
     */
    @JvmStatic
    @Synchronized
    fun getPrefs(): SharedPreferences {
        return prefs ?: throw NullPointerException(
            ResourceUtils.xorStrings("", "")
        )

    }

    /**
     * Opens the store page, then writes a flag through ImageLoader.store and marks the ad cache's
     * shown time.
     */
    fun openStoreListing(context: Context) {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val intent = Intent(ResourceUtils.xorStrings("", ""), uri)

        // First alive activity, otherwise the application context
        val activityTracker = z_2.h
        var activity: ContextWrapper? = null
        // Takes the first tracked candidate for which e_2.t returns true, and falls back to
        // e_2.d() when none matches or when activityTracker.g is set.
        if (!activityTracker.g) {
            for (candidate in activityTracker.c()) {
                if (e_2.t(candidate as Activity)) {
                    activity = candidate
                    break
                }
            }
            if (activity == null) {
                activity = e_2.d()
            }
        } else {
            activity = e_2.d()
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (activity !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity!!.startActivity(intent)
        // The safe call skips the write when store is null; the store page has already been opened
        // by then.
        ImageLoader.store?.encode(
            ResourceUtils.xorStrings(
                "",
                ""
            ), true
        )
        AdCache.instance.markShownTime()
    }

    @JvmStatic
    fun logEvent(event: String) {
        analytics.logEvent(event, null)
    }

    @JvmStatic
    fun logEvent(event: String, params: Bundle) = logEventWithParams(event, params)

    @JvmStatic
    fun logEvent(event: String, params: Map<String, String>) = logEventWithParams(event, params)

    /**
     * Each entry becomes a String extra. An empty map yields an empty Bundle, unlike
     * logEvent(event), which passes null.
     */
    @JvmStatic
    fun logEventWithParams(event: String, params: Map<String, String>) =
        logEventWithParams(event, Bundle().apply { for ((key, value) in params) putString(key, value) })

    @JvmStatic
    fun logEventWithParams(event: String, params: Bundle) {
        analytics.logEvent(event, params)
    }

    /**
     * Keeps only digit characters, so "v1.2.3" gives 123. Empty input, input without digits, or
     * digits beyond Int range all give 0.
     */
    fun parseDigits(raw: String): Int {
        if (raw.isNotEmpty()) {
            val stringBuilder = StringBuilder()
            for (c in raw) {
                if (c.isDigit()) {
                    stringBuilder.append(c)
                }
            }
            return stringBuilder.toString().toIntOrNull() ?: 0
        }
        return 0
    }

    /**
     * Builds 40 characters. Each position has an even chance of being a digit 0–9 or a letter, and
     * a letter is upper or lower case with equal chance, offset 0–25 from 'A' or 'a'.
     */
    fun randomAlphanumeric(): String {
        val stringBuilder = StringBuilder()
        for (i in 0 until 40) {
            val randomState = kotlin.random.Random.Default
            when (randomState.nextInt(2) % 2 == 0) {
                true -> stringBuilder.append(
                    ((when (randomState.nextInt(2) % 2 == 0) {
                        true -> {
                            'A'.code
                        }

                        else -> {
                            'a'.code
                        }
                    }) + randomState.nextInt(26)).toChar()
                )

                else -> {
                    // append(Int) writes the single decimal digit.
                    stringBuilder.append(randomState.nextInt(10))
                }
            }
        }
        return stringBuilder.toString()
    }

    fun setClickAction(view: View, action: (View) -> Unit) {
        view.setOnClickListener(ClickRouter(action, 18))
    }

    /**
     * Bit 2 of bitField0_ makes the left value -1 (otherwise 0), and bit 8 makes the right value
     * -1 (otherwise newPadding). For example, flags 8 with padding 16 give (0, -1), and flags 0
     * give (0, 16). Setting the listener replaces any earlier one on v.
     */
    fun applyInsetsPadding(newPadding: Int, v: View, bitField0_: Int) {
        val paddingLeft = if (bitField0_ and 2 != 0) -1 else 0
        val paddingRight = if (bitField0_ and 8 != 0) -1 else newPadding

        val listener = PaddingInsetsListener(paddingLeft, paddingRight)
        ViewCompat.setOnApplyWindowInsetsListener(v, listener)
    }

    // Parameter key of the event that reports which side closed a dialog.
    const val KEY_SIDE = "side"

    /** Logs an event without parameters. */
    @JvmStatic
    fun track(event: String) = logEvent(event)

    /** Same as [applyInsetsPadding]. */
    fun applyWindowInsets(newPadding: Int, v: View, bitField0_: Int) = applyInsetsPadding(newPadding, v, bitField0_)

    /**
     * Identical to applyInsetsPadding, but static for Java callers.
     */
    @JvmStatic
    fun applySystemBarInsets(newPadding: Int, v: View, bitField0_: Int) = applyInsetsPadding(newPadding, v, bitField0_)

    /** After a good rating: opens the app's store page. */
    @JvmStatic
    fun reload(activity: Activity) = openStoreListing(activity)

    /** Logs an event that has only a name. */
    @JvmStatic
    fun logName(event: String) = logEvent(event)

    /** The device's hardware, brand and board, for the start-up log. */
    @JvmStatic
    fun deviceDetails(): String = android.os.Build.HARDWARE + " " + android.os.Build.BRAND + " " + android.os.Build.BOARD

}
