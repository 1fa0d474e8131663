/*
 * Builds and posts a reminder notification from a ConfigBlock. It first makes sure the reminder
 * channel exists, then wraps the block spec's click intent in a PendingIntent. The notification is
 * built with the app icon, the block's title and text and, when present, its bitmap. The spec's
 * notificationId serves both as the PendingIntent request code and as the notification id.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.vid_dl.lite.R
import rf.ConfigBlock

/** The channel of the reminder job's notifications. */
const val REMINDER_CHANNEL_ID = "reminder"

/** Posts the reminder of [configBlock]: its title and text, its picture when there is one, opening the app. */
fun Context.showNotification(configBlock: ConfigBlock) {
    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Notification channels exist only from Android O on. Creating a channel whose id already
    // exists does not make a second channel, so this can run on every call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        manager.createNotificationChannel(
            NotificationChannel(REMINDER_CHANNEL_ID, getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
    val spec = configBlock.spec
    val intent = spec.clickIntent(packageName, packageManager.getLaunchIntentForPackage(packageName))
    // With the notificationId as request code, each reminder id keeps its own PendingIntent.
    // FLAG_UPDATE_CURRENT replaces the extras of one that already exists, and FLAG_IMMUTABLE keeps
    // the intent from being changed by whoever fires it.
    val pendingIntent = PendingIntent.getActivity(
        this, spec.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    // Falls back to a system icon when the application has no icon set (icon id 0).
    val icon = applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_sys_download_done
    val builder = NotificationCompat.Builder(this, REMINDER_CHANNEL_ID)
        .setSmallIcon(icon)
        .setContentTitle(configBlock.title)
        .setContentText(configBlock.content)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
    // With a bitmap, the notification shows it as the large icon and as the big picture when
    // expanded.
    configBlock.bitmap?.let {
        builder.setLargeIcon(it).setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
    }
    // Posting under an id that is already showing replaces that notification instead of adding a
    // second one.
    NotificationManagerCompat.from(this).notify(spec.notificationId, builder.build())
}
