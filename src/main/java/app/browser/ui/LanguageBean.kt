package app.browser.ui

import androidx.annotation.StringRes
import java.util.Locale

/**
 * isSelected is mutable so a list can mark the chosen language in place.
 */
data class LanguageBean(
    val locale: Locale,
    @StringRes val nameId: Int,
    var isSelected: Boolean = false
)
