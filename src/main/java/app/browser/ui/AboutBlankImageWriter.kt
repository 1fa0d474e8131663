/*
 * Renders a drawable resource to a WebP file named after a tab index, in a directory built from
 * the activity, then starts a BrowserPageTask for the page. The directory and file are created if
 * they are missing. If the drawable or bitmap is null, the empty file stays and the task still
 * runs.
 */
package app.browser.ui

import android.graphics.Bitmap
import app.core2.UiUtils
import text.ExceptionUtils
import com.vid_dl.lite.R
import java.io.File
import app.util.CoroutineHelper

suspend fun writeAboutBlankImage(activity: BrowserActivity, pageIndex: Int) {
    val dir = File(com.bumptech.glide.e_2.C(activity))
    if (!dir.exists()) {
        dir.mkdir()
    }
    
    // -1 selects the next index after the existing tabs
    val index = if (pageIndex == -1) activity.tabsManager().tabs.size else pageIndex
    val imageFile = File(dir, ExceptionUtils.concat(index, "aboutBlank_", ".webp"))
    
    if (!imageFile.exists()) {
        imageFile.createNewFile()
    }
    
    val drawable = activity.getDrawable(R.drawable.la)
    val bitmap = drawable?.let { UiUtils.drawableToBitmap(it) }
    
    bitmap?.let { bmp ->
        imageFile.outputStream().use { stream ->
            bmp.compress(Bitmap.CompressFormat.WEBP, 90, stream)
            stream.flush()
        }
    }
    
    CoroutineHelper.runScoped(BrowserPageTask(pageIndex, activity, null))
}
