package app.browser.ui

import androidx.activity.OnBackPressedCallback
import dv.ixvevan.strong.browser.activity.SetLanguageActivity

/**
 * Back on the language screen: opened from the settings it closes the screen; on the first launch, where the
 * screen is the first step, it leaves the app (the splash is already finished).
 */
class LanguageBackCallback(val activity: SetLanguageActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
