package app.dialogs

import androidx.appcompat.app.AlertDialog as k_2

class DismissAction(private val dialog: k_2, private val mode: Int) : (DialogItem) -> Unit {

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
