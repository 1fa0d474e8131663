package utils

/** Keys of the values kept in the preference stores. */
object PrefKeys {
    const val firstLaunch = "first_launch"
    // The same key as app.config.ConfigStrings.languageKey: the chosen language.
    const val LANGUAGE = "language"
    const val GUIDE_SHOWN = "guide_shown"
}
