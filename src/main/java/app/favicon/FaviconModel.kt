package app.favicon

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.util.Log
import android.util.LruCache
import io.reactivex.Single
import java.io.File

/**
 * The favicons of pages: a memory cache keyed by URL, PNG files in the cache directory named after the hash of
 * the page's host, and a letter icon drawn from the title when neither holds one.
 */
class FaviconModel(val app: Application) {

    /** Writes the model's debug lines. */
    class Logger {
        fun log(tag: String, message: String) {
            Log.d(tag, message)
        }
    }

    val logger = Logger()

    /** Icons in memory, keyed by the full URL; callers lock on it. */
    val iconCache = LruCache<String, Bitmap>(CACHE_SIZE)

    val bitmapOptions = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 }

    /** A round icon with the first letter of the title (or "?" for a blank one). */
    fun defaultIcon(title: String?): Bitmap {
        val size = ICON_SIZE
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val letter = title?.trim()?.firstOrNull()?.uppercaseChar()?.toString() ?: "?"
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = COLORS[Math.floorMod(letter.hashCode(), COLORS.size)]
        }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, background)
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = size * 0.55f
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText(letter, size / 2f, size / 2f - (text.descent() + text.ascent()) / 2f, text)
        return bitmap
    }

    /** The icon made for a page with this title (the letter icon). */
    fun load(title: String?): Bitmap = defaultIcon(title)

    /** The icon of this URL: from memory, then from the disk file of its host, else the letter icon. */
    fun fetchFavicon(url: String, title: String?): Single<Bitmap> = Single.fromCallable {
        val host = Uri.parse(url).host
        if (host.isNullOrEmpty()) {
            return@fromCallable defaultIcon(title)
        }
        synchronized(iconCache) { iconCache.get(url) }?.let { return@fromCallable it }
        val cacheFile = File(app.cacheDir, "${host.hashCode()}.png")
        if (cacheFile.exists()) {
            val decoded = BitmapFactory.decodeFile(cacheFile.path, bitmapOptions)
            if (decoded != null) {
                synchronized(iconCache) { iconCache.put(url, decoded) }
                return@fromCallable decoded
            }
        }
        defaultIcon(title)
    }

    companion object {
        private const val CACHE_SIZE = 64
        private const val ICON_SIZE = 64
        private val COLORS = intArrayOf(
            0xFF5C6BC0.toInt(), 0xFF26A69A.toInt(), 0xFFEF5350.toInt(), 0xFFAB47BC.toInt(), 0xFF42A5F5.toInt(),
            0xFFFFA726.toInt(),
        )
    }
}
