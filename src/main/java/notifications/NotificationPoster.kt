package notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Posts (or replaces) a notification under an id. */
object NotificationPoster {
    @JvmStatic
    fun show(context: Context, id: Int, notification: Notification) {
        NotificationManagerCompat.from(context).notify(id, notification)
    }
}
