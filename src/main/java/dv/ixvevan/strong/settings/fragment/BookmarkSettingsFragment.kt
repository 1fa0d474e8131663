/*
 * Export and import share one file in the public Downloads folder and one line format: a JSON
 * object per bookmark with title, url, folder and order keys. The work runs on the io scheduler,
 * and the result comes back on the main thread as a toast, which shows the error message on
 * failure. The rows reach each step only through SettingsActionFunction, which is given the
 * method's name and a case number.
 */
package dv.ixvevan.strong.settings.fragment

import android.Manifest
import android.os.Environment
import android.widget.Toast
import app.pairs.Bookmark
import app.support.ResourceUtils
import backpress.SettingsActionFunction
import bookmarkdb.BookmarkDatabase
import com.vid_dl.lite.R
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.File

/**
 * Bookmark settings: export the bookmarks to a file, import them from it (both after the storage permission), and
 * delete them all (after a confirmation). Each row runs its [SettingsActionFunction] case.
 */
class BookmarkSettingsFragment : AbstractSettingsFragment() {

    val bookmarkRepository: BookmarkDatabase by lazy { BookmarkDatabase(activity.application) }

    val databaseScheduler: Scheduler = Schedulers.io()

    override fun buildPage() {
        clickablePreference(R.string.settings_export_bookmarks, null) { run(2, "exportBookmarks") }
        clickablePreference(R.string.settings_import_bookmarks, null) { run(3, "importBookmarks") }
        clickablePreference(R.string.u5, null) { run(4, "deleteAllBookmarks") }
    }

    private fun run(case: Int, name: String) {
        // Both the name string and the signature string come from name. For example,
        // "exportBookmarks" gives "exportBookmarks()V", a method with no arguments that returns
        // void.
        SettingsActionFunction(0, this, BookmarkSettingsFragment::class.java, name, "$name()V", 0, case).invoke()
    }

    /**
     * Recomputed at each access. Export and import each read it once at their start, so one
     * operation uses one path throughout.
     */
    private val exportFile: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), EXPORT_FILE)

    /** Writes every bookmark to the export file, one JSON object a line. */
    fun exportBookmarks() {
        val file = exportFile
        bookmarkRepository.getAllBookmarksSorted()
            .flatMapCompletable { list ->
                Completable.fromAction {
                    // mkdirs creates the Downloads folder if it is missing. The writer then
                    // creates or truncates the file, so a new export replaces any earlier one.
                    file.parentFile?.mkdirs()
                    file.bufferedWriter().use { out ->
                        for (bookmark in list) {
                            val json = JSONObject()
                            json.put(KEY_TITLE, bookmark.title)
                            json.put(KEY_URL, bookmark.url)
                            json.put(KEY_FOLDER, bookmark.folder.getTarget())
                            // The order key stores the bookmark's id. The import reads it back as
                            // the third Bookmark argument, with 0 when the key is absent.
                            json.put(KEY_ORDER, bookmark.id)
                            out.write(json.toString())
                            out.newLine()
                        }
                    }
                }
            }
            .subscribeOn(databaseScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ toast(getString(R.string.settings_bookmarks_exported, file.path)) }, { toast(it.message ?: "") })
    }

    /** The storage permission was granted for the import: the bookmarks of the export file are added. */
    fun onPermissionsGranted(unused: Any?) {
        val file = exportFile
        Single.fromCallable {
            // Blank lines are skipped. A line that is not valid JSON, or that lacks url or title,
            // throws inside the callable, so the whole import fails with that message and nothing
            // is added.
            file.readLines().filter { it.isNotBlank() }.map { line ->
                val json = JSONObject(line)
                Bookmark(
                    json.getString(KEY_URL),
                    json.getString(KEY_TITLE),
                    json.optInt(KEY_ORDER, 0),
                    ResourceUtils.folderSource(json.optString(KEY_FOLDER, ""))
                )
            }
        }
            .flatMapCompletable { bookmarkRepository.addBookmarkList(it) }
            .subscribeOn(databaseScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ toast(getString(R.string.settings_bookmarks_imported)) }, { toast(it.message ?: "") })
    }

    private fun toast(text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /** The permission the export and the import need. */
        const val PERMISSIONS = Manifest.permission.WRITE_EXTERNAL_STORAGE

        const val EXPORT_FILE = "BookmarkExport.txt"
        private const val KEY_TITLE = "title"
        private const val KEY_URL = "url"
        private const val KEY_FOLDER = "folder"
        private const val KEY_ORDER = "order"
    }
}
