package dv.ixvevan.strong.settings.fragment

import android.Manifest
import backpress.SettingsActionFunction
import bookmarkdb.BookmarkDatabase
import com.vid_dl.lite.R
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Bookmark settings: one row that clears every bookmark after a confirmation. */
class BookmarkSettingsFragment : AbstractSettingsFragment() {

    /** The bookmark store the clearing runs on. */
    val bookmarkRepository: Any by lazy { BookmarkDatabase(activity.application) }

    val databaseScheduler: Scheduler = Schedulers.io()

    override fun buildPage() {
        clickablePreference(R.string.u5, null) {
            SettingsActionFunction(0, this, BookmarkSettingsFragment::class.java, "deleteAllBookmarks", "deleteAllBookmarks()V", 0, 4).invoke()
        }
    }

    /** Called once the storage permission is granted; nothing waits on it in this page. */
    fun onPermissionsGranted(permissions: List<String>?) {
    }

    companion object {
        /** The permission the bookmark file rows ask for. */
        const val PERMISSIONS = Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
}
