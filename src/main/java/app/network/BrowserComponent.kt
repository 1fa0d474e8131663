/*
 * Holds the browser's shared objects for one Application and hands them out through
 * Provider.get(). Each Provider runs its factory on the first get() and keeps that object
 * afterwards. Most factories take an object from the lazily built appComponent and cast it to the
 * type the provider is declared with, so appComponent is only built when the first such provider
 * is read. of() keeps a single component in a static field and builds a new one only when it is
 * asked with a different Application.
 */
package app.network

import android.app.Application
import android.content.Context
import bookmark.BookmarkPageFactory
import bookmarkdb.BookmarkDatabase
import browser.SearchBoxModel
import dialog.BookmarksDialogBuilder
import history.HistoryDbHelper
import history.HistoryPageFactory
import homepage.HomePageFactory
import initializer.HomePageInitializer
import initializer.NoOpInitializer
import initializer.TabInitializer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import search.SearchEngineProvider
import settings.SettingsStore
import settings.browserSettings
import utils.ProxyUtils
import java.util.concurrent.Executors

/** The browser's shared objects, made once per application and handed out by `get()`. */
class BrowserComponent(val application: Application) {

    /** Makes its object on the first `get()` and hands the same one out after. */
    class Provider<T>(factory: () -> T) {
        /**
         * The default synchronized lazy runs the factory at most once, even across threads. If the
         * factory throws, nothing is stored and the next get() tries again.
         */
        private val value by lazy(factory)
        fun get(): T = value
    }

    /** The application's object graph (the first commit's component); the providers below hand out its objects. */
    val appComponent by lazy {
        // This works only while the Application is the app's own App class; any other Application
        // fails this cast when the first provider that needs appComponent is read.
        AppComponent(AppModule(), application as dv.ixvevan.strong.main.App, appinfo.BuildInfo(appinfo.BuildType.RELEASE))
    }

    /**
     * Each cast is checked on that provider's first get(), not when the component is built, so a
     * mismatched type shows up as a ClassCastException only when the object is first asked for.
     */
    val userPreferencesProvider = Provider<SettingsStore> { appComponent.repository.get() as SettingsStore }
    val loggerProvider = Provider { appComponent.dispatcher.get() as Logger }
    val diskSchedulerProvider = Provider<Scheduler> { appComponent.clock.get() as Scheduler }
    val databaseSchedulerProvider = Provider<Scheduler> { appComponent.logger.get() as Scheduler }
    val mainSchedulerProvider = Provider<Scheduler> { appComponent.timer.get() as Scheduler }
    val searchEngineProviderProvider = Provider { appComponent.sessionManager.get() as SearchEngineProvider }
    /**
     * The model is made once from the stored settings, so every caller shares the same instance.
     */
    val searchBoxModelProvider = Provider { SearchBoxModel(userPreferencesProvider.get(), "Untitled") }
    val bookmarkStoreProvider = Provider { appComponent.dataSource.get() as BookmarkDatabase }
    val historyProvider = Provider<Any> { appComponent.storage.get() as HistoryDbHelper }
    val homePageInitializerProvider = Provider { appComponent.workerFactory.get() as HomePageInitializer }
    /**
     * Unlike its neighbours, this one is a fresh HomePageInitializer that does not come from
     * appComponent.
     */
    val incognitoPageInitializerProvider = Provider<TabInitializer> { HomePageInitializer() }
    val bookmarkPageInitializerProvider = Provider<TabInitializer> { appComponent.syncService.get() as TabInitializer }
    val historyPageInitializerProvider = Provider<TabInitializer> { appComponent.notificationRepository.get() as TabInitializer }
    val homePageFactoryProvider = Provider { appComponent.userStore.get() as HomePageFactory }
    val bookmarkPageFactoryProvider = Provider { appComponent.sessionRepository.get() as BookmarkPageFactory }
    val historyPageFactoryProvider = Provider { appComponent.notifier.get() as HistoryPageFactory }
    val faviconModelProvider = Provider { appComponent.remoteConfig.get() as app.favicon.FaviconModel }
    val proxyUtilsProvider = Provider { appComponent.service.get() as ProxyUtils }
    val bookmarksDialogBuilderProvider = Provider { appComponent.adManager.get() as BookmarksDialogBuilder }
    /** The schedulers and history store under the names the history list uses. */
    val clockSource: Provider<Scheduler> get() = diskSchedulerProvider
    val storage: Provider<Any> get() = historyProvider
    val timer: Provider<Scheduler> get() = mainSchedulerProvider

    companion object {
        @Volatile
        private var instance: BrowserComponent? = null

        @JvmStatic
        fun of(context: Context): BrowserComponent {
            val application = context.applicationContext as Application
            // Double-checked: the fast path takes no lock, and the check is repeated inside the
            // lock so that two racing callers don't both build a component.
            return instance?.takeIf { it.application === application } ?: synchronized(this) {
                instance?.takeIf { it.application === application } ?: BrowserComponent(application).also { instance = it }
            }
        }
    }
}
