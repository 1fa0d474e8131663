package app.dialogs

import android.graphics.drawable.Drawable

class DialogItem (
    val icon: Drawable? = null,
    val iconRes: Int? = null,
    val textColor: Int,
    val autoDismiss: Boolean = true,
    val onClick: () -> Unit) {
    /** The menus' form: icon, tint colour, text resource and action. */
    constructor(icon: Drawable?, color: Int?, res_id: Int, onClick: () -> Unit) : this(icon, color, res_id, true, onClick)
    /** The item's text resource, under the name callers use. */
    val textRes: Int get() = textColor
}

