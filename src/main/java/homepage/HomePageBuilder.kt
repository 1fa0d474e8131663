package homepage

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the home page's files: the tinted icon ([iconFile]), the background ([backgroundFile], drawn
 * by [backgroundRenderer]) and the page itself ([pagePath], the home page file). DataLoadTask's last
 * kind runs it.
 */
class HomePageBuilder(val application: Application) {

    val iconFile: File get() = File(application.filesDir, "home_icon.png")

    val backgroundFile: File get() = File(application.filesDir, "home_background.png")

    val backgroundRenderer = BackgroundRenderer(application)

    /** The home page file's path ([query] is not used). */
    fun pagePath(query: String?): String = HomePageFactory(application).file.absolutePath

    /** Draws the home page's background. */
    class BackgroundRenderer(private val context: Context) {
        /** A white picture of the display's size ([size] null: the display's). */
        fun render(size: Any?): Bitmap {
            val metrics = context.resources.displayMetrics
            val bitmap = Bitmap.createBitmap(maxOf(1, metrics.widthPixels), maxOf(1, metrics.heightPixels), Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            return bitmap
        }
    }

    companion object {
        /** Writes [bitmap] to [file] as PNG. */
        @JvmStatic
        fun writeBitmap(bitmap: Bitmap, file: File) {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
