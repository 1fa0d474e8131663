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
        private val value by lazy(factory)
        fun get(): T = value
    }

    val userPreferencesProvider = Provider<SettingsStore> { browserSettings(application) }
    val loggerProvider = Provider { Logger() }
    val diskSchedulerProvider = Provider<Scheduler> { Schedulers.from(Executors.newSingleThreadExecutor()) }
    val databaseSchedulerProvider = Provider<Scheduler> { Schedulers.from(Executors.newSingleThreadExecutor()) }
    val mainSchedulerProvider = Provider<Scheduler> { AndroidSchedulers.mainThread() }
    val searchEngineProviderProvider = Provider { SearchEngineProvider(userPreferencesProvider.get()) }
    val searchBoxModelProvider = Provider { SearchBoxModel(userPreferencesProvider.get(), "Untitled") }
    val bookmarkStoreProvider = Provider { BookmarkDatabase(application) }
    val historyProvider = Provider<Any> { HistoryDbHelper(application) }
    val homePageInitializerProvider = Provider { HomePageInitializer() }
    val incognitoPageInitializerProvider = Provider<TabInitializer> { HomePageInitializer() }
    val bookmarkPageInitializerProvider = Provider<TabInitializer> { NoOpInitializer() }
    val historyPageInitializerProvider = Provider<TabInitializer> { NoOpInitializer() }
    val homePageFactoryProvider = Provider { HomePageFactory(application) }
    val bookmarkPageFactoryProvider = Provider { BookmarkPageFactory(application) }
    val historyPageFactoryProvider = Provider { HistoryPageFactory(application) }
    val faviconModelProvider = Provider { app.favicon.FaviconModel(application) }
    val proxyUtilsProvider = Provider { ProxyUtils(userPreferencesProvider.get(), application) }
    val bookmarksDialogBuilderProvider = Provider { BookmarksDialogBuilder(bookmarkStoreProvider.get()) }
    /** The schedulers and history store under the names the history list uses. */
    val clockSource: Provider<Scheduler> get() = diskSchedulerProvider
    val storage: Provider<Any> get() = historyProvider
    val timer: Provider<Scheduler> get() = mainSchedulerProvider

    companion object {
        @Volatile
        private var instance: BrowserComponent? = null

        @JvmStatic
        fun of(context: Context): BrowserComponent =
            instance ?: synchronized(this) {
                instance ?: BrowserComponent(context.applicationContext as Application).also { instance = it }
            }
    }
}
