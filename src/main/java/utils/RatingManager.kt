/*
 * Counts calls to showIfNeeded in the store that ImageLoader holds, and asks only once. On the
 * LAUNCHES-th call it saves the asked flag and shows a dialog whose buttons pass the activity to
 * onPositive or onNegative, so set both before calling.
 */
package utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.files.ImageLoader
import com.vid_dl.lite.R

/**
 * Asks for a rating once, after the screen was shown [LAUNCHES] times: the answer goes to
 * [onPositive] or [onNegative].
 */
class RatingManager private constructor(val activity: Activity) {
    var onPositive: (Activity) -> Unit = {}
    var onNegative: (Activity) -> Unit = {}

    fun showIfNeeded() {
        val store = ImageLoader.store ?: return
        if (store.decodeBool(KEY_ASKED, false)) return
        // With LAUNCHES at 5, the first four calls only save counts 1 to 4, and the fifth shows
        // the dialog; with no store, nothing is counted.
        val count = store.decodeInt(KEY_COUNT, 0) + 1
        store.encode(KEY_COUNT, count)
        if (count < LAUNCHES) return
        // The flag is saved before the dialog shows, so a dismissed dialog never comes back.
        store.encode(KEY_ASKED, true)
        AlertDialog.Builder(activity)
            .setTitle(R.string.layout_rate_title)
            .setMessage(R.string.layout_rate_message)
            .setPositiveButton(R.string.layout_rate_submit) { _, _ -> onPositive(activity) }
            .setNegativeButton(R.string.o6) { _, _ -> onNegative(activity) }
            .show()
    }

    companion object {
        const val LAUNCHES = 5
        private const val KEY_COUNT = "rating_launch_count"
        private const val KEY_ASKED = "rating_asked"

        @JvmStatic
        fun with(activity: Activity): RatingManager = RatingManager(activity)
    }
}
