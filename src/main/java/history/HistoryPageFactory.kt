package history

import android.app.Application
import android.text.TextUtils
import com.vid_dl.lite.R
import io.reactivex.Single
import java.io.File

/** The history page file, removed when the browser closes. */
class HistoryPageFactory(val application: Application) {
    val file: File get() = File(application.filesDir, FILENAME)

    /** The page's title. */
    val title: String get() = application.getString(R.string.at)

    /** Writes the page of the last visited entries (newest first) and answers its file URL. */
    fun buildPage(): Single<String> = HistoryDbHelper(application).let { helper ->
        helper.lastHundredVisitedHistoryEntries().doFinally { helper.close() }
    }.map { entries ->
        val rows = entries.joinToString("") {
            "<a href=\"${TextUtils.htmlEncode(it.url)}\"><p>${TextUtils.htmlEncode(it.title.ifEmpty { it.url })}</p></a>"
        }
        file.writeText("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${TextUtils.htmlEncode(title)}</title></head><body>$rows</body></html>")
        "file://$file"
    }

    fun deletePage() {
        file.delete()
    }

    companion object {
        const val FILENAME = "history.html"
    }
}
