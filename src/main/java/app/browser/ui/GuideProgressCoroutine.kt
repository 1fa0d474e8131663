/*
 * Fills a loading bar over a random target of 1500 to 1999 ms. It updates every 15 to 19 ms until
 * the bar reports finished or the activity is finishing.
 */
package app.browser.ui

import android.os.SystemClock
import dv.ixvevan.strong.browser.activity.UserGuideActivity
import coroutines.CoroutineLauncher

class GuideProgressCoroutine(
  private val activity: UserGuideActivity,
  ) {
  suspend fun run() {
    val duration =kotlin.random.Random.nextLong(1500, 2000)
    val startTime = SystemClock.elapsedRealtime()

    while (!activity.isFinishing) {
        val currentTime = SystemClock.elapsedRealtime()
        val elapsed = currentTime - startTime
        // Percent of the target elapsed. For example, 900 ms of an 1800 ms target gives 50. Once
        // the target has passed, the value goes above 100.
        val progress = ((elapsed * 100) / duration).toInt()
        activity.binding.loadingProgress.progress = progress

        val delayTime = kotlin.random.Random.nextLong(15, 20)
        // Checked after setting progress, so the final value is written before the loop exits.
        if (activity.binding.loadingProgress.isFinished) {
            break
        }
      CoroutineLauncher.delay(delayTime)
    }
  }
}
