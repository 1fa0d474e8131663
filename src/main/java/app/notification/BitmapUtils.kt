/*
 * Bitmap helpers for notifications: a shared Paint that halves color saturation, and a function
 * that copies a bitmap onto a larger transparent canvas.
 */
package app.notification

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import utils.ToastHelper

object BitmapUtils {

    /**
     * Saturation 0.5 keeps half the original color.
     */
    val grayscalePaint = Paint().apply {
        val matrix = ColorMatrix()
        matrix.setSaturation(0.5f)
        colorFilter = ColorMatrixColorFilter(matrix)
    }

    fun addMargin(bitmap: Bitmap): Bitmap {
        val margin = 4f
        val size = ToastHelper.dpToPx(margin)
        val width = bitmap.width + size
        val height = bitmap.height + size
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawARGB(0, 0, 0, 0)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        // The margin is split evenly: a 100x80 bitmap with size 12 becomes 112x92, drawn at (6,
        // 6); an odd size such as 9 puts 4 pixels left and top and 5 right and bottom.
        canvas.drawBitmap(bitmap, (size / 2).toFloat(), (size / 2).toFloat(), paint)
        return output
    }
}
