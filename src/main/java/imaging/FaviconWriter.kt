package imaging

import android.graphics.Bitmap
import android.net.Uri
import app.favicon.FaviconModel
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File
import java.io.FileOutputStream

/**
 * Writes [favicon] as the PNG icon file of [url]'s host in the cache directory, where [store] reads it back
 * (kind 6: caching a bookmark's icon for the exported page).
 */
class FaviconWriter(
    val url: String,
    val store: FaviconModel,
    val favicon: Bitmap,
    val kind: Int,
) : CompletableOnSubscribe {
  override fun subscribe(emitter: CompletableEmitter) {
    val host = Uri.parse(url).host
    if (!host.isNullOrEmpty()) {
      FileOutputStream(File(store.app.cacheDir, "${host.hashCode()}.png")).use {
        favicon.compress(Bitmap.CompressFormat.PNG, 100, it)
      }
    }
    emitter.onComplete()
  }
}
