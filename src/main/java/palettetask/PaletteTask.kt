package palettetask

import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import palette.PaletteBuilder

/**
 * Works out the main colour of a picture off the main thread (the average of its opaque pixels,
 * on a small copy) and hands it to [listener] on the main thread.
 */
@Suppress("DEPRECATION")
class PaletteTask(val builder: PaletteBuilder, val listener: (Int) -> Unit) : AsyncTask<Bitmap, Void, Int>() {

    override fun doInBackground(vararg params: Bitmap?): Int {
        val source = params.firstOrNull() ?: builder.bitmap
        val small = Bitmap.createScaledBitmap(source, 16, 16, true)
        var r = 0L
        var g = 0L
        var b = 0L
        var n = 0L
        for (x in 0 until small.width) {
            for (y in 0 until small.height) {
                val pixel = small.getPixel(x, y)
                if (Color.alpha(pixel) < 128) continue
                r += Color.red(pixel)
                g += Color.green(pixel)
                b += Color.blue(pixel)
                n++
            }
        }
        if (n == 0L) return Color.TRANSPARENT
        return Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }

    override fun onPostExecute(result: Int) {
        listener(result)
    }
}
