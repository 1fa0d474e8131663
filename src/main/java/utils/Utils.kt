package utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Helpers of the browser screen. */
object Utils {

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Starts the demo download of the guide entry (the tutorial's sample task, added to the downloads): its progress
     * advances a step a second (app.guide.downloadGuide, which logs "done_download_guide" at its end).
     */
    @JvmStatic
    fun showDownloadGuide(activity: Activity, resourceUrl: String?) {
        app.core2.UiUtils.downloadResource(activity, resourceUrl ?: return)
    }
}
