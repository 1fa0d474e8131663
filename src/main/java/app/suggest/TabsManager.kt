package app.suggest

import android.app.Activity
import android.app.Application
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import app.core2.Option
import app.core2.UrlUtils
import initializer.HomePageInitializer
import initializer.TabInitializer
import initializer.UrlInitializer
import io.reactivex.Observable
import io.reactivex.Scheduler
import logging.Logger
import search.SearchEngineProvider
import tab.BrowserTab
import java.io.File

/**
 * The list of open tabs and the current one: creates, switches, deletes, and saves them to a file
 * that the next start restores.
 */
class TabsManager(
    val application: Application,
    val searchEngineProvider: SearchEngineProvider,
    val databaseScheduler: Scheduler,
    val diskScheduler: Scheduler,
    val mainScheduler: Scheduler,
    val homePageInitializer: HomePageInitializer,
    val incognitoPageInitializer: TabInitializer,
    val bookmarkPageInitializer: TabInitializer,
    val historyPageInitializer: TabInitializer,
    val logger: Logger
) {
    val tabList: ArrayList<BrowserTab> = ArrayList()

    /** Another name of [tabList] used by callers. */
    val tabs: List<BrowserTab> get() = tabList

    var currentTab: BrowserTab? = null
        private set

    /** Told the number of tabs each time it changes. */
    var tabNumberChangeListeners: Set<(Int) -> Any?> = emptySet()

    /** Work waiting for the tabs to be restored. */
    var postInitializationWorkList: List<() -> Unit> = emptyList()

    var isInitialized: Boolean = false
        private set

    /** Runs [runnable] now if the tabs are restored, else once they are. */
    fun runOrEnqueue(runnable: () -> Unit) {
        if (isInitialized) {
            runnable()
        } else {
            postInitializationWorkList = postInitializationWorkList + runnable
        }
    }

    /** Marks the tabs as restored and runs the waiting work. */
    fun finishInitialization() {
        isInitialized = true
        val work = postInitializationWorkList
        postInitializationWorkList = emptyList()
        for (runnable in work) {
            runnable()
        }
    }

    /**
     * The initializers of the tabs to open at start: the saved tabs, then [initialUrl] (the URL or
     * search of the launch intent) if there is one; the home page when there is nothing.
     */
    fun initializeRegularMode(initialUrl: Option): Observable<TabInitializer> {
        val initializers = ArrayList<TabInitializer>()
        for (state in readSavedStates()) {
            val url = state.getString(UrlInitializer.KEY_URL)
            if (url == null || url == HomePageInitializer.HOME_URL || url.isEmpty()) {
                initializers.add(homePageInitializer)
            } else {
                initializers.add(UrlInitializer(state))
            }
        }
        val url = initialUrl.valueOrNull()
        if (url != null) {
            initializers.add(UrlInitializer(url))
        }
        if (initializers.isEmpty()) {
            initializers.add(homePageInitializer)
        }
        return Observable.fromIterable(initializers)
    }

    /** The search URL for the text of a web-search intent, or null. */
    fun extractSearchFromIntent(intent: Intent): String? {
        val query = intent.getStringExtra(SearchManager.QUERY)
        val searchUrl = searchEngineProvider.provideSearchEngine().queryUrl + UrlUtils.QUERY_PLACE_HOLDER
        return if (query != null && query.isNotEmpty()) UrlUtils.smartUrl(query, searchUrl) else null
    }

    fun newTab(activity: Activity, tabInitializer: TabInitializer, isIncognito: Boolean = false): BrowserTab {
        logger.log(TAG, "New tab")
        val tab = BrowserTab(activity, tabInitializer, isIncognito, homePageInitializer, bookmarkPageInitializer, logger)
        tabList.add(tab)
        notifyTabNumber()
        return tab
    }

    /** Deletes the tab at [position]; answers whether it was the current one. */
    fun deleteTab(position: Int): Boolean {
        val tab = tabList.getOrNull(position) ?: return false
        val wasCurrent = tab == currentTab
        tabList.removeAt(position)
        if (wasCurrent) {
            currentTab = null
            if (tabList.isNotEmpty()) {
                currentTab = tabList[minOf(position, tabList.size - 1)]
            }
        }
        tab.destroy()
        notifyTabNumber()
        return wasCurrent
    }

    fun switchToTab(position: Int): BrowserTab? {
        val tab = tabList.getOrNull(position) ?: return null
        currentTab = tab
        return tab
    }

    fun getTabAtPosition(position: Int): BrowserTab? = tabList.getOrNull(position)

    fun indexOfCurrentTab(): Int = tabList.indexOf(currentTab)

    fun size(): Int = tabList.size

    fun last(): Int = tabList.size - 1

    /** Closes every tab. */
    fun shutdown() {
        for (tab in tabList) {
            tab.destroy()
        }
        tabList.clear()
        isInitialized = false
        currentTab = null
        notifyTabNumber()
    }

    /** Saves the open tabs to [SAVED_TABS], for the next start. */
    fun saveState() {
        val out = Bundle(javaClass.classLoader)
        tabList.forEachIndexed { index, tab -> out.putBundle(BUNDLE_KEY + index, tab.saveState()) }
        val parcel = Parcel.obtain()
        try {
            out.writeToParcel(parcel, 0)
            File(application.filesDir, SAVED_TABS).writeBytes(parcel.marshall())
        } catch (e: Exception) {
            logger.logError(TAG, "Unable to save the tabs", e)
        } finally {
            parcel.recycle()
        }
    }

    /** The tab states saved by [saveState]; the file is used once. */
    private fun readSavedStates(): List<Bundle> {
        val file = File(application.filesDir, SAVED_TABS)
        if (!file.exists()) return emptyList()
        val parcel = Parcel.obtain()
        return try {
            val bytes = file.readBytes()
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            val bundle = parcel.readBundle(javaClass.classLoader) ?: return emptyList()
            bundle.keySet().filter { it.startsWith(BUNDLE_KEY) }
                .sortedBy { it.removePrefix(BUNDLE_KEY).toIntOrNull() ?: 0 }
                .mapNotNull { bundle.getBundle(it) }
        } catch (e: Exception) {
            logger.logError(TAG, "Unable to restore the tabs", e)
            emptyList()
        } finally {
            parcel.recycle()
            file.delete()
        }
    }

    private fun notifyTabNumber() {
        for (listener in tabNumberChangeListeners) {
            listener(tabList.size)
        }
    }

    companion object {
        private const val TAG = "TabsManager"
        private const val BUNDLE_KEY = "WEBVIEW_"
        const val SAVED_TABS = "SAVED_TABS.parcel"
    }
}
