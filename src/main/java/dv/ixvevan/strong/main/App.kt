package dv.ixvevan.strong.main

import android.content.Context
import app.core.AppGlobals
import app.tasks.AppSetupFunction
import bookmarkdb.BookmarkDatabase
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.DialogX
import dv.ixvevan.strong.sync.MyJobService
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ixvevan.strong.extra.AppInitApplication

/**
 * The app's Application: keeps the application context for the code that has no other way to reach one, then runs
 * the start-up of [AppInitApplication], the set-up of the dialog and utility libraries (their AARs' own providers would do it in a merged manifest), the network settings ([AppSetupFunction] mode 1) and, while the bookmark store
 * is empty, the default bookmarks ([AppSetupFunction] mode 0); then schedules the reminder job ([MyJobService]).
 */
class App : AppInitApplication() {

    /** The bookmark store that the default-bookmarks step (app.tasks.AppSetupFunction mode 0) fills. */
    var bookmarkModel: Any? = null

    override fun onCreate() {
        appContext = applicationContext ?: this
        super.onCreate()
        DialogX.init(this)
        Utils.init(this)

        AppGlobals.appContext = appContext
        val client = AppGlobals.HSM.newBuilder()
        AppSetupFunction(this, 1).invoke(client)
        AppGlobals.HSM = client.build()

        val bookmarks = BookmarkDatabase(this)
        bookmarkModel = bookmarks
        Single.fromCallable { bookmarks.count() }
            .filter { it == 0L }
            .flatMapCompletable { AppSetupFunction(this, 0).invoke(it) as Completable }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})

        MyJobService.schedule(this)
    }

    companion object {
        /** The application context, set before the start-up runs. */
        lateinit var appContext: Context

        /** The same context under the other name its callers use. */
        val context: Context
            get() = appContext
    }
}
