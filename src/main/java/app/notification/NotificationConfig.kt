/*
 * Holds the values needed to describe one notification: text, channel, icon, id, optional custom
 * layouts, intents or a prebuilt Notification, and a permanent flag.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.widget.RemoteViews
import androidx.annotation.DrawableRes

/**
 * Only title, channelId and channelName must be given; every other field defaults to empty, zero,
 * null or false.
 */
data class NotificationConfig(
    val title: String,
    val content: String = "",
    val channelId: String,
    val channelName: String,
    @DrawableRes
    val iconRes: Int = 0,
    val notificationId: Int = 0,
    val bigRemoteViews: RemoteViews? = null,
    val remoteViews: RemoteViews? = null,
    val clickIntent: Intent? = null,
    val notification: Notification? = null,
    val isPermanent: Boolean = false,
    val pendingIntent: PendingIntent? = null
)
