package app.browser.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import app.config.ConfigStrings
import app.files.ImageLoader
import dv.ixvevan.strong.browser.activity.SetLanguageActivity
import dv.ixvevan.strong.main.SubscriptionActivity
import java.util.Locale

/**
 * Clicks on the language screen, chosen by [kind]:
 * - 0: the VIP banner opens the subscription screen;
 * - 1: Next applies the chosen language (the row marked selected, else the one chosen before) and goes on: to the
 *   onboarding guide on the first launch, back to where it came from when opened from the settings.
 */
class LanguageClickListener(val activity: SetLanguageActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
            else -> {
                val locale = activity.languageItems.firstOrNull { it.isSelected }?.locale ?: activity.selectedLocale
                if (locale != null) {
                    activity.selectedLocale = locale
                    applyLocale(activity, locale)
                }
                if (activity.fromIntent) {
                    activity.finish()
                } else {
                    activity.goToGuide()
                }
            }
        }
    }

    companion object {
        /** Keeps the language (as the settings' language dialog does) and shows the app's texts in it from now on. */
        @JvmStatic
        fun applyLocale(activity: Activity, locale: Locale) {
            ImageLoader.thumbnailStore?.encode(ConfigStrings.languageKey, locale.language)
            Locale.setDefault(locale)
            for (resources in listOf(activity.applicationContext.resources, activity.resources)) {
                val config = Configuration(resources.configuration)
                config.setLocale(locale)
                @Suppress("DEPRECATION")
                resources.updateConfiguration(config, resources.displayMetrics)
            }
        }
    }
}
