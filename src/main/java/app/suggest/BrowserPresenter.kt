package app.suggest

import android.content.Intent
import android.os.Bundle
import app.browser.ui.BrowserActivity
import bookmark.BookmarkPageFactory
import browser.TabsView
import holder.ValueHolder
import homepage.HomePageFactory
import initializer.TabInitializer
import initializer.UrlInitializer
import io.reactivex.Scheduler
import logging.Logger
import settings.SettingsStore
import tab.BrowserTab
import java.util.Stack

/** Drives the tabs for the browser screen: opening, switching, closing and recovering them. */
class BrowserPresenter(
    val view: BrowserActivity,
    val userPreferences: SettingsStore,
    val tabsModel: TabsManager,
    val mainScheduler: Scheduler,
    val homePageFactory: HomePageFactory,
    val bookmarkPageFactory: BookmarkPageFactory,
    /** Holds the stack of closed tabs' states. */
    val recentTabModel: ValueHolder,
    val logger: Logger
) {
    /** The tab shown on the screen. */
    var currentTab: BrowserTab? = null
        private set

    /** The subscription of the tab restoring at start, disposed with the screen. */
    var tabsSubscription: Any? = null

    // Other names of the same things used by callers.
    val tabsManager: TabsManager get() = tabsModel
    val tabsView: TabsManager get() = tabsModel
    val activeTab: BrowserTab? get() = currentTab
    val tab: BrowserTab? get() = currentTab

    /** Shows [tab] (null when the screen goes away). */
    fun onTabChanged(tab: BrowserTab?) {
        logger.log(TAG, "On tab changed")
        if (tab == null || tab == currentTab) {
            if (tab == null) currentTab = null
            return
        }
        currentTab?.isForeground = false
        tab.isForeground = true
        currentTab = tab
        view.setTabView(tab.tabView)
        view.updateUrl(tab.url, false)
        view.onTabSelected(tab)
    }

    /** Opens a tab filled by [tabInitializer]; shows it when [show]. */
    fun newTab(tabInitializer: TabInitializer, show: Boolean): Boolean {
        logger.log(TAG, "New tab, show: $show")
        val tab = tabsModel.newTab(view, tabInitializer)
        if (tabsModel.size() == 1) {
            tab.resumeTimers()
        }
        (view.tabsView as? TabsView)?.tabAdded()
        view.updateTabNumber(tabsModel.size())
        if (show) {
            onTabChanged(tabsModel.switchToTab(tabsModel.last()))
        }
        return true
    }

    /** Closes the tab at [position], keeping its state to recover; the last tab closed leaves a home tab. */
    fun deleteTab(position: Int) {
        logger.log(TAG, "Delete tab: $position")
        val tab = tabsModel.getTabAtPosition(position) ?: return
        @Suppress("UNCHECKED_CAST")
        (recentTabModel.value as? Stack<Bundle>)?.push(tab.saveState())
        val wasShown = tab == currentTab
        if (wasShown) {
            view.removeTabView()
            currentTab = null
        }
        val currentDeleted = tabsModel.deleteTab(position)
        (view.tabsView as? TabsView)?.tabRemoved(position)
        view.updateTabNumber(tabsModel.size())
        if (tabsModel.size() == 0) {
            newTab(view.homePageInitializer, true)
        } else if (currentDeleted) {
            tabChanged(tabsModel.indexOfCurrentTab())
        }
    }

    fun tabChanged(position: Int) {
        if (position < 0 || position >= tabsModel.size()) return
        onTabChanged(tabsModel.switchToTab(position))
    }

    fun tabChangeClicked(position: Int) = tabChanged(position)

    fun switchToTab(position: Int) = tabChanged(position)

    /** Called once the tabs are restored at start: shows the last one. */
    fun onTabsInitialized() {
        view.updateTabNumber(tabsModel.size())
        (view.tabsView as? TabsView)?.tabsInitialized()
        tabChanged(tabsModel.last())
    }

    /** Opens the URL of a VIEW intent in a new tab. */
    fun handleNewIntent(intent: Intent?) {
        if (intent == null) return
        val url = if (intent.action == Intent.ACTION_WEB_SEARCH) tabsModel.extractSearchFromIntent(intent) else intent.dataString
        if (url != null) {
            newTab(UrlInitializer(url), true)
        }
    }

    companion object {
        private const val TAG = "BrowserPresenter"
    }
}
