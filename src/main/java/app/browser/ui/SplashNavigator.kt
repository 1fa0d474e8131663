/*
 * Leaves the splash screen for the guide when showGuide is set, otherwise for language selection
 * with EXTRA_FROM false; the Boolean argument is ignored.
 */
package app.browser.ui

import android.content.Intent
import dv.ixvevan.strong.browser.activity.GuideActivity
import dv.ixvevan.strong.browser.activity.SetLanguageActivity
import dv.ixvevan.strong.browser.activity.SplashActivity

class SplashNavigator(val activity: SplashActivity, val showGuide: Boolean) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        if (showGuide) {
            activity.startActivity(Intent(activity, GuideActivity::class.java))
        } else {
            val intent = Intent(activity, SetLanguageActivity::class.java)
            intent.putExtra("EXTRA_FROM", false)
            activity.startActivity(intent)
        }
        // Finishing after either start removes the splash screen from the back stack.
        activity.finish()
    }
}
