package bookmark

import android.app.Application
import java.io.File

/** The bookmarks page the browser can show as a file; the list itself is in the drawer. */
class BookmarkPageFactory(val application: Application) {
    val file: File get() = File(application.filesDir, FILENAME)

    fun deletePage() {
        file.delete()
    }

    companion object {
        const val FILENAME = "bookmarks.html"
    }
}
