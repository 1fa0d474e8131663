package app.browser.ui

import browser.TabsView
import kotlinx.coroutines.CoroutineScope

/**
 * On the main thread after a tab picture was written: the tab grid redraws that tab ([pageIndex], -1 for the tab
 * just added, the last one).
 */
class BrowserPageTask(val pageIndex: Int, val activity: BrowserActivity, val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val position = if (pageIndex == -1) activity.tabsManager().tabs.size - 1 else pageIndex
        (activity.tabContainer as TabsView?)?.tabChanged(position)
    }
}
