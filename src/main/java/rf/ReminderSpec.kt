package rf

import android.content.Intent
import androidx.annotation.StringRes

/**
 * One reminder that a [Strategy] picked: its title and text resources and, where the reminder opens a
 * page (a recommended video), its link. The job's callers hand it on as their sync item.
 */
class ReminderSpec @JvmOverloads constructor(
    @JvmField val strategy: Strategy,
    @JvmField @StringRes val titleRes: Int,
    @JvmField @StringRes val contentRes: Int,
    @JvmField val link: String? = null,
) {
    /** The notification id: one per strategy, so a strategy's reminder replaces its earlier one. */
    val notificationId: Int get() = 7100 + strategy.ordinal

    /** The intent the reminder opens: the app's launcher activity, with the link as data when there is one. */
    fun clickIntent(packageName: String, launch: Intent?): Intent =
        (launch ?: Intent(Intent.ACTION_MAIN).setPackage(packageName)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("from_reminder", strategy.name)
            if (link != null) putExtra("url", link)
        }
}
