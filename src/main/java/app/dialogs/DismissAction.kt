/*
 * Serves as a dialog item click callback: it runs the item's own onClick, then dismisses the
 * AlertDialog, in that order for every mode.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog

class DismissAction(private val dialog: AlertDialog, private val mode: Int) : (DialogItem) -> Unit {

    override fun invoke(item: DialogItem) {
        when (mode) {
            0 -> {
                item.onClick()
                dialog.dismiss()
            }
            else -> {
                item.onClick()
                dialog.dismiss()
            }
        }
    }
}
