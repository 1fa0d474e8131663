/*
 * Runs the guide slideshow while waiting for an interstitial ad. It ticks every 20 ms and advances
 * the pager at fixed steps. When it finishes, it hides the loading views and loads the
 * interstitial with GuideAdCallback(activity, 1).
 */
package app.browser.ui

import dv.ixvevan.strong.browser.activity.UserGuideActivity
import android.view.View
import app.ads.InterstitialManager
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class GuidePageCoroutine @JvmOverloads constructor(
  private val activity: UserGuideActivity,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
  ) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = run()

  suspend fun run() {
    val binding = activity.binding
    binding.guidePager.setCurrentItem(0, true)
    val durationMillis = 7000L
    val intervalMillis = 20L
    // 7000 / 20 = 350 steps, so a full run lasts about 7 s plus delay overhead.
    val totalSteps = durationMillis / intervalMillis

    for (i in 1..totalSteps) {

      // After the first 60 steps, stop waiting when no ad is cached for this unit
      if (!(i > 60 && InterstitialManager.adCache["ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"] == null)) {
        // Pages change every 50 steps, about 1 s apart. With no cached ad, the loop breaks at step
        // 61 after about 1.2 s, so only pages 0 and 1 are shown. Pages 2 to 4 appear only while an
        // ad stays cached.
        when (i) {
          50L -> binding.guidePager.setCurrentItem(1, true)
          100L -> binding.guidePager.setCurrentItem(2, true)
          150L -> binding.guidePager.setCurrentItem(3, true)
          200L -> binding.guidePager.setCurrentItem(4, true)
        }
        CoroutineLauncher.delay(intervalMillis)

      } else {

        break
      }
    }

    // The loading views are hidden and the button made unclickable before the ad load starts,
    // whether the loop ended early or ran all 350 steps.
    binding.loadingGroup.visibility = View.INVISIBLE
    binding.loadingButton.isClickable = false
    binding.loadingButton.visibility = View.INVISIBLE
    InterstitialManager.loadInterstitial(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", GuideAdCallback(activity, 1))
  }
}
