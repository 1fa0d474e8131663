package jobs

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dv.ixvevan.strong.sync.MyJobService
import rf.ReminderSpec

/**
 * Where the reminder job's picture loads to: once Glide has the bitmap (or has failed), the job posts the first
 * reminder of [items] with it (or without a picture).
 */
class BitmapJobTarget(private val service: MyJobService, private val items: List<*>) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        (items.firstOrNull() as? ReminderSpec)?.let { service.runTask(resource, it) }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        (items.firstOrNull() as? ReminderSpec)?.let { service.runTask(null, it) }
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
