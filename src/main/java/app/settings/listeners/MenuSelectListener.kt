/*
 * Writes the index of the tapped menu row into the shared Ref.IntRef. Nothing is saved until
 * MenuButtonListener reads that index when the button is clicked.
 */
package app.settings.listeners

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener
import kotlin.jvm.internal.Ref

class MenuSelectListener(private val selection: Ref.IntRef) : OnMenuItemSelectListener<BottomMenu>() {

    override fun onOneItemSelect(
        dialog: BottomMenu?,
        text: CharSequence?,
        index: Int,
        isSelected: Boolean
    ) {
        selection.element = index
    }
}
