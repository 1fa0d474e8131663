package listeners

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener

/** A touch outside a dialog closes it. */
class MaskClickListener : OnBackgroundMaskClickListener<CustomDialog> {
    override fun onClick(dialog: CustomDialog, v: View): Boolean = false
}
