package bookmark

import android.app.Application
import app.favicon.FaviconModel
import app.network.BrowserComponent
import app.pairs.ReversiblePair
import com.vid_dl.lite.R
import io.reactivex.Scheduler
import schedulers.IoScheduler
import java.io.File

/** The bookmarks page the browser can show as a file; the list itself is in the drawer. */
class BookmarkPageFactory(val application: Application) {
    val file: File get() = File(application.filesDir, FILENAME)

    /** What the exported page is built from: its title, the icon files and store, and where a folder's page goes. */
    val app: Application get() = application
    val title: String get() = application.getString(R.string.layout_bookmarks)
    val iconStore: FaviconModel by lazy { FaviconModel(application) }
    val scheduler: Scheduler get() = IoScheduler.instance
    val folderIcon = BrowserComponent.Provider { File(application.cacheDir, FOLDER_ICON) }
    val defaultIcon = BrowserComponent.Provider { File(application.cacheDir, DEFAULT_ICON) }

    /** The page file of [folder]. */
    fun fileUrlFor(folder: ReversiblePair): String = File(application.filesDir, folder.target + '-' + FILENAME).toString()

    fun deletePage() {
        file.delete()
    }

    companion object {
        const val FILENAME = "bookmarks.html"
        const val FOLDER_ICON = "folder.png"
        const val DEFAULT_ICON = "default.png"
    }
}
