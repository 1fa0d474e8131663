package app.dialogs

import android.graphics.drawable.Drawable

class DialogItem (
    val icon: Drawable? = null,
    val iconRes: Int? = null,
    val textColor: Int,
    val autoDismiss: Boolean = true,
    val onClick: () -> Unit) {
    /** The item's text resource, under the name callers use. */
    val textRes: Int get() = textColor
}
