package history

import android.app.Application
import com.vid_dl.lite.R
import java.io.File

/** The history page file, removed when the browser closes. */
class HistoryPageFactory(val application: Application) {
    val file: File get() = File(application.filesDir, FILENAME)

    /** The page's title. */
    val title: String get() = application.getString(R.string.at)

    fun deletePage() {
        file.delete()
    }

    companion object {
        const val FILENAME = "history.html"
    }
}
