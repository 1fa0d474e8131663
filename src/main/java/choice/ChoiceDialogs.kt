package choice

import androidx.appcompat.app.AlertDialog

/** Single-choice lists in alert dialogs. */
object ChoiceDialogs {
    /** Lists the names of [items] with [checked] ticked; a tap hands its value to [onClick]. */
    @JvmStatic
    fun <T> withSingleChoiceItems(builder: AlertDialog.Builder, items: List<Pair<T, String>>, checked: T, onClick: (T) -> Unit): AlertDialog.Builder {
        val names = items.map { it.second }.toTypedArray()
        val checkedIndex = items.indexOfFirst { it.first == checked }
        return builder.setSingleChoiceItems(names, checkedIndex) { _, which -> onClick(items[which].first) }
    }
}
