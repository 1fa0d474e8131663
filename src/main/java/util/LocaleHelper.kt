package util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.config.ConfigStrings
import app.files.ImageLoader
import java.util.Locale

/** The app language: the one kept in the store (set by the language screen), applied to a Resources, and the restart. */
object LocaleHelper {
  /** Tag of the app's language: the kept one, else the language [context] shows now. */
  fun localeTag(context: Context): String {
    val kept = ImageLoader.thumbnailStore?.decodeString(ConfigStrings.languageKey, null)
    return if (!kept.isNullOrEmpty()) kept else configLocaleTag(context.resources.configuration)
  }

  /** Tag of the first locale of [configuration]. */
  fun configLocaleTag(configuration: Configuration): String = configuration.locales[0].toLanguageTag()

  /** Shows [resources]' texts in the language [tag] from now on. */
  fun applyLocale(resources: Resources, tag: String) {
    val locale = Locale.forLanguageTag(tag)
    Locale.setDefault(locale)
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    @Suppress("DEPRECATION")
    resources.updateConfiguration(config, resources.displayMetrics)
  }

  /** Recreates [activity] so its views take the new language. */
  fun restartActivity(activity: Activity) {
    activity.recreate()
  }
}
