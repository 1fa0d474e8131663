package history

import android.app.Application
import java.io.File

/** The history page file, removed when the browser closes. */
class HistoryPageFactory(val application: Application) {
    val file: File get() = File(application.filesDir, FILENAME)

    fun deletePage() {
        file.delete()
    }

    companion object {
        const val FILENAME = "history.html"
    }
}
