package callback

import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBackPressedListener
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener

/**
 * Small dialog and result callbacks of the browser screen, by kind: 8 Back closes the dialog,
 * 9 a touch outside it closes it too, 10 the answer to the notification permission (nothing more
 * to do).
 */
class DialogCallbacks(val kind: Int) : OnBackPressedListener<CustomDialog>,
    OnBackgroundMaskClickListener<CustomDialog>, ActivityResultCallback<Boolean> {

    override fun onBackPressed(dialog: CustomDialog): Boolean = true

    /** Returns false, so the dialog goes away as usual. */
    override fun onClick(dialog: CustomDialog, v: View): Boolean = false

    override fun onActivityResult(result: Boolean) = Unit
}
