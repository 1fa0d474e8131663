/*
 * Binds a layout to a DialogX custom dialog and, on each bind, only sets the dialog's background
 * mask color.
 */
package app.core2

import android.graphics.Color
import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class DialogMaskBinder(layoutRes: Int): OnBindView<CustomDialog>(layoutRes){
    override fun onBind(dialog: CustomDialog, v: View) {
        dialog.setMaskColor(Color.parseColor("#B2000000"))
    }

}
