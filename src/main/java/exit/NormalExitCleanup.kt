/*
 * Runs the on-exit clean-up. Four boolean preferences, each defaulting to false, independently
 * switch on one clearing step: WebView cache, history table, cookies and web storage. Each step is
 * logged right after it is started.
 */
package exit

import android.app.Activity
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import history.HistoryRepository
import io.reactivex.Scheduler
import logging.Logger
import settings.SettingsStore

/** The clean-up of the main screen when it closes: what the settings ask to clear on exit. */
class NormalExitCleanup(
    val userPreferences: SettingsStore,
    val logger: Logger,
    val historyRepository: HistoryRepository,
    val databaseScheduler: Scheduler
) {
    fun cleanUp(webView: WebView?, activity: Activity) {
        val prefs = userPreferences.preferences
        if (prefs.getBoolean("clearCacheExit", false)) {
            // With a null WebView, the cache step does nothing but is still logged.
            webView?.clearCache(true)
            logger.log(TAG, "Cache Cleared")
        }
        if (prefs.getBoolean("clearHistoryExit", false)) {
            // The history delete is subscribed on the database scheduler and runs there, so the
            // log line can come before the rows are gone.
            historyRepository.clearHistory().subscribeOn(databaseScheduler).subscribe()
            logger.log(TAG, "History Cleared")
        }
        if (prefs.getBoolean("clearCookiesExit", false)) {
            // Passing null means no callback is wanted when the removal completes.
            CookieManager.getInstance().removeAllCookies(null)
            logger.log(TAG, "Cookies Cleared")
        }
        if (prefs.getBoolean("clearWebStorageExit", false)) {
            WebStorage.getInstance().deleteAllData()
            logger.log(TAG, "WebStorage Cleared")
        }
    }

    companion object {
        private const val TAG = "NormalExitCleanup"
    }
}
