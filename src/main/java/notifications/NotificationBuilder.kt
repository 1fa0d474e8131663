package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/** A notification under construction, as the download notifications fill it in; [build] makes it with NotificationCompat. */
class NotificationBuilder(private val context: Context, private val channelId: String) {
    /** The notification's own fields (icon) as set before building. */
    @JvmField val notification = Notification()
    @JvmField var contentTitle: CharSequence? = null
    @JvmField var contentText: CharSequence? = null
    @JvmField var contentIntent: PendingIntent? = null
    @JvmField var progressMax: Int = 0
    @JvmField var progress: Int = 0
    @JvmField var progressIndeterminate: Boolean = false
    private var flags: Int = 0

    /** Sets or clears a Notification flag (FLAG_AUTO_CANCEL, FLAG_ONGOING_EVENT, ...). */
    fun setFlag(flag: Int, value: Boolean) {
        flags = if (value) flags or flag else flags and flag.inv()
    }

    fun build(): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(notification.icon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(contentIntent)
            .setProgress(progressMax, progress, progressIndeterminate)
            .setOngoing(flags and Notification.FLAG_ONGOING_EVENT != 0)
            .setAutoCancel(flags and Notification.FLAG_AUTO_CANCEL != 0)
        return builder.build()
    }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        /** Cuts a text to the length a notification keeps. */
        @JvmStatic
        fun prepareText(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
    }
}
