package app.browser.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** The tab pictures of the tab grid: "aboutBlank_<n>.webp" in the tab-preview folder. */
object TabThumbnails {

    fun file(activity: BrowserActivity, index: Int): File {
        val dir = File(com.bumptech.glide.e_2.C(activity))
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, "aboutBlank_$index.webp")
    }

    /** The picture of the page shown in the current tab, for the tab at [index]. */
    fun capture(activity: BrowserActivity, index: Int) {
        val webView = activity.tabsManager.currentTab?.webView ?: return
        if (webView.width <= 0 || webView.height <= 0) return
        val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
        webView.draw(Canvas(bitmap))
        write(file(activity, index), bitmap)
    }

    private fun write(file: File, bitmap: Bitmap) {
        @Suppress("DEPRECATION")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.WEBP, 90, it) }
    }
}

/**
 * Writes the picture of a new home tab (page [pageIndex], -1 for the next one), then has the tabs view redraw it:
 * [writeAboutBlankImage], which ends with [BrowserPageTask] on the main thread.
 */
class TabOpenedTask(val pageIndex: Int, val activity: BrowserActivity, val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        writeAboutBlankImage(activity, pageIndex)
    }
}

/** Before the tab grid opens: the picture of the page in the current tab ([index] holds its position). */
class RestoreTabsAction(val activity: BrowserActivity, val index: kotlin.jvm.internal.Ref.IntRef, val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TabThumbnails.capture(activity, index.element)
    }
}

/** Before the tab grid opens on the home page: the home picture for the current tab at [index]. */
class TabSwitchAction(val index: Int, val activity: BrowserActivity, val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        writeAboutBlankImage(activity, index)
    }
}
