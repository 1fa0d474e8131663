package app.browser.ui

import kotlinx.coroutines.CoroutineScope

/** Writes the thumbnail of a new home tab (page [pageIndex], -1 for the next one). */
class TabOpenedTask(val pageIndex: Int, val activity: BrowserActivity, val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        writeAboutBlankImage(activity, pageIndex)
    }
}
