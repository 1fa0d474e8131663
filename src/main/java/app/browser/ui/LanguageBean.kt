package app.browser.ui

import androidx.annotation.StringRes
import java.util.Locale

/**
 * isSelected is mutable so a list can mark the chosen language in place.
 */
data class LanguageBean @JvmOverloads constructor(
    val locale: Locale,
    @StringRes val nameId: Int,
    var isSelected: Boolean = false
) {
    /** The same flag under the name the list's click handler uses. */
    var selected: Boolean
        @JvmName("selectedFlag") get() = isSelected
        @JvmName("setSelectedFlag") set(value) {
            isSelected = value
        }
}
