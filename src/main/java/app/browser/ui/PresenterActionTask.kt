/*
 * Switches the presenter to the tab at the stored position, then preloads an interstitial ad.
 */
package app.browser.ui

import app.ads.InterstitialManager

class PresenterActionTask(val activity: BrowserActivity, val position: Int) : () -> Unit {
    override fun invoke() {
        val b = activity
        b.presenter.switchToTab(position)
        InterstitialManager.preload(b, "ca-app-pub-0000000000000000/0000000000")
    }
}
