/*
 * Saves a WEBP snapshot of the current tab's WebView into the directory given by e_2.C, with a
 * file name built from the shared counter. PageLoadAction case 0 runs before drawing and case 1
 * runs after.
 */
package app.browser.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import app.util.CoroutineHelper
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

class ThumbnailCapture(
    @JvmField val owner: BrowserActivity,
    @JvmField val counter: Ref.IntRef
) {
    suspend fun capture() {
        val dir = File(e_2.C(owner))
        val dirBool = !dir.exists()
        f_2.k(dirBool, "11111111111111111111")
        f_2.k(dir.path, "11111111111111111111")
        if (!dir.exists()) {
            dir.mkdir()
        }
        // A counter of 3 gives aboutBlank_3.webp. The counter is only read here, so the caller
        // decides when it changes.
        val file = File(
            e_2.C(owner) + File.separator + "aboutBlank_" + counter.element + ".webp"
        )
        if (!file.exists()) {
            file.createNewFile()
        }
        f_2.k(file.absolutePath, "11111111111111111111")
        CoroutineHelper.awaitAction<Unit> { PageLoadAction(owner, 0).execute() }
        val webView = owner.presenter.tab!!.webView!!
        // createBitmap throws if the WebView has zero width or height, for example before layout.
        val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        webView.draw(canvas)
        val fileOutputStream = FileOutputStream(file)
        // use closes the stream even when compress throws. FileOutputStream truncates an existing
        // file before writing.
        fileOutputStream.use { fos ->
            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, fos)
            fos.flush()
        }
        CoroutineHelper.awaitAction<Unit> { PageLoadAction(owner, 1).execute() }
    }
}
