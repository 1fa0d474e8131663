package rf

import android.content.Context
import android.graphics.Bitmap

/** What showNotification posts: the context that posts it, the reminder, its resolved texts and an optional picture. */
class ConfigBlock(
    @JvmField val context: Context,
    @JvmField val spec: ReminderSpec,
    @JvmField val title: String,
    @JvmField val content: String,
    @JvmField val bitmap: Bitmap?,
)
