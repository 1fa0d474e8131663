package app.adapter

import android.app.Application
import bookmarkdb.BookmarkDatabase
import com.bumptech.glide.c_2
import com.vid_dl.lite.R
import dv.ixvevan.strong.settings.fragment.PrivacySettingsFragment
import history.HistoryDbHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import utils.ToastHelper

/**
 * The "Yes" of the privacy page's confirm dialogs: kind 0 clears the browsing history, kind 1 deletes every bookmark;
 * the work runs on a background scheduler and a toast tells when it is done.
 */
class SettingsActionListener(private val fragment: PrivacySettingsFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val activity = fragment.activity ?: return
        val application = activity.applicationContext as Application
        when (kind) {
            0 -> {
                c_2.c(activity, HistoryDbHelper(application), Schedulers.io())
                ToastHelper.show(activity, R.string.m1)
            }
            else -> BookmarkDatabase(application).deleteAllBookmarks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { ToastHelper.show(activity, R.string.m0) }
        }
    }
}
