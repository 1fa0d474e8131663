/*
 * Builds the notifications shown by DownloadService on top of a shared base builder that sets the
 * icon, title, text and tap intent. The persistent and progress builders differ only in title,
 * progress range and flags. It also keeps get-or-create and remove helpers for two string-keyed
 * maps, Registry.cache and NativeAdHolder.cache. getMacAddress reads the hardware address of one
 * named network interface and returns it as an uppercase string.
 */
package app.files

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import dv.ixvevan.strong.extra.service.DownloadService
import app.support.ResourceUtils
import notifications.NotificationBuilder
import com.vid_dl.lite.R
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import org.apache.log4j.Logger

object NotificationUtils {

    var lastUpdateTime: Long = 0


    @JvmStatic
    fun buildPersistentNotification(
        service: DownloadService,
        channelId: String,
        intent: PendingIntent?,
        text: String?
    ): Notification {
        println(ResourceUtils.xorStrings("",""))
        val builder = createBaseBuilder(
            service,
            channelId,
            intent,
            text,
            R.string.g9
        )
        builder.progressMax = 0
        builder.progress = 0
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
        return builder.build()
    }
    /**
     * Returns the address of the first interface whose name matches, ignoring case. An interface
     * with no hardware address returns a fixed fallback string, and so do no match and any
     * exception, which is logged.
     */
    fun getMacAddress(): String {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (!nif.name.equals(ResourceUtils.xorStrings("",""), ignoreCase = true)) continue
                val macBytes = nif.hardwareAddress ?: return ResourceUtils.xorStrings("","")
                val res1 = StringBuilder()
                for (b in macBytes) {
                    res1.append(String.format(ResourceUtils.xorStrings("",""), b))
                }
                // Drops the last character the loop appended, and only when at least one byte was
                // written.
                if (res1.isNotEmpty()) {
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString().uppercase(Locale.getDefault())
            }
        } catch (ex: Exception) {
            Logger.getLogger(NotificationUtils::class.java).error(ex.message, ex)
        }
        return ResourceUtils.xorStrings("","")
    }
    @JvmStatic
    fun buildProgressNotification(
        service: DownloadService,
        channelId: String,
        text: String?,
        isPaused: Boolean,
        progress: Int
    ): Notification {
        // The title depends on isPaused, and no tap intent is attached.
        val builder = createBaseBuilder(
            service,
            channelId,
            null,
            text,
            if (isPaused) R.string.g_ else R.string.gb
        )
        println(ResourceUtils.xorStrings("","") + progress)
        // A max of 100 makes progress a percentage: 42 fills 42% of a determinate bar.
        builder.progressMax = 100
        builder.progress = progress
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, false)
        builder.progressIndeterminate = false
        return builder.build()
    }

    /**
     * A titleRes of 0 leaves the title unset, null text leaves the content text unset, and a null
     * intent leaves the content intent unset. The small icon is always set.
     */
    @JvmStatic
    fun createBaseBuilder(
        context: Context,
        channelId: String,
        intent: PendingIntent?,
        text: String?,
        titleRes: Int
    ): NotificationBuilder {
        val builder = NotificationBuilder(context, channelId)
        builder.notification.icon = R.drawable.ji
        if (titleRes != 0) {
            builder.contentTitle = NotificationBuilder.prepareText(context.resources.getString(titleRes))
        }
        if (text != null) {
            builder.contentText = NotificationBuilder.prepareText(text)
        }
        intent?.let { builder.contentIntent = it }
        return builder
    }

    /**
     * Creates and stores a Registry marked IDLE only when the key is absent or maps to null, so
     * later calls return that same instance.
     */
    fun getOrCreateAdSlot(key: String): Registry {
        val slots = Registry.cache
        if (slots[key] == null) {
            val holder = Registry()
            holder.engine = AdLoadState.IDLE
            slots[key] = holder
            ResourceUtils.xorStrings("","")
            slots[key].toString()
        }
        return slots[key] as Registry
    }

    /**
     * Removing a key that isn't present changes nothing.
     */
    fun removeAdSlot(key: String) {
        ResourceUtils.xorStrings("","")
        val slots = Registry.cache
        slots[key].toString()
        ResourceUtils.xorStrings("","")
        val existed = slots[key]
        slots.remove(key)
    }

    /**
     * Same get-or-create rule as for Registry, with the new holder starting IDLE.
     */
    fun getOrCreateNativeAdHolder(key: String): NativeAdHolder {
        val slots = NativeAdHolder.cache
        if (slots[key] == null) {
            val holder = NativeAdHolder()
            holder.state = AdLoadState.IDLE
            slots[key] = holder
            ResourceUtils.xorStrings("","")
            slots[key].toString()
        }
        return slots[key] as NativeAdHolder
    }

    /**
     * Destroys the held ad before dropping the holder. For an absent key or a holder without an
     * ad, the entry is only removed.
     */
    fun destroyNativeAd(key: String) {
        val slots = NativeAdHolder.cache
        slots[key]?.nativeAd?.destroy()
        slots.remove(key)
    }
}
