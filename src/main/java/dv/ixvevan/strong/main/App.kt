package dv.ixvevan.strong.main

import android.content.Context
import ixvevan.strong.extra.AppInitApplication

/**
 * The app's Application: keeps the application context for the code that has no other way to reach one, then runs
 * the start-up of [AppInitApplication].
 */
class App : AppInitApplication() {

    /** The bookmark store that the default-bookmarks step (app.tasks.AppSetupFunction mode 0) fills. */
    var bookmarkModel: Any? = null

    override fun onCreate() {
        appContext = applicationContext ?: this
        super.onCreate()
    }

    companion object {
        /** The application context, set before the start-up runs. */
        lateinit var appContext: Context

        /** The same context under the other name its callers use. */
        val context: Context
            get() = appContext
    }
}
