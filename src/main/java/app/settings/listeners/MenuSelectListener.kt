package app.settings.listeners

import com.kongzue.dialogx.dialogs.BottomMenu as MessageMenu
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener
import kotlin.jvm.internal.Ref

class MenuSelectListener(private val selection: Ref.IntRef) : OnMenuItemSelectListener<MessageMenu>() {

    override fun onOneItemSelect(
        dialog: MessageMenu?,
        text: CharSequence?,
        index: Int,
        isSelected: Boolean
    ) {
        selection.element = index
    }
}
