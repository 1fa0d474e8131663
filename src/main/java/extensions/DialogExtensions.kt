package extensions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** Dialog helpers of the browser screen. */
object DialogExtensions {

    /** Asks for a line of text; [onSubmit] gets what was typed when the action button is pressed. */
    @JvmStatic
    fun showEditText(activity: Activity, titleRes: Int, hintRes: Int, currentText: String?, actionRes: Int, onSubmit: (String) -> Any?) {
        val input = EditText(activity)
        input.setHint(hintRes)
        input.isSingleLine = true
        if (currentText != null) {
            input.setText(currentText)
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setView(input)
            .setPositiveButton(actionRes) { _, _ -> onSubmit(input.text.toString()) }
            .show()
        setDialogSize(activity, dialog)
    }

    /** Keeps a dialog no wider than the screen on a large display. */
    @JvmStatic
    fun setDialogSize(context: Context, dialog: Dialog) {
        val metrics = context.resources.displayMetrics
        val maxWidth = (480 * metrics.density).toInt()
        val width = minOf(maxWidth, metrics.widthPixels)
        dialog.window?.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
