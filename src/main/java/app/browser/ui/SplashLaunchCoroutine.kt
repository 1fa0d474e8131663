/*
 * Waits the given time, then opens MainActivity and carries over the splash intent's strategyId
 * extra when it is present. It then asks the shared AdCache to refresh its ad and finishes the
 * splash screen.
 */
package app.browser.ui

import android.content.Intent
import app.ads.AdCache
import dv.ixvevan.strong.browser.activity.SplashActivity
import dv.ixvevan.strong.main.MainActivity

suspend fun launchMainAfterDelay(timeMillis: Long, activity: SplashActivity) {
    kotlinx.coroutines.delay(timeMillis)
    val launchIntent = Intent(activity, MainActivity::class.java)
    val intent = activity.getIntent()
    val stringExtra = intent.getStringExtra("strategyId")
    if (stringExtra != null) {
        launchIntent.putExtra("strategyId", stringExtra)
    }
    activity.startActivity(launchIntent)
    AdCache.instance.refreshAd()
    activity.finish()
}
