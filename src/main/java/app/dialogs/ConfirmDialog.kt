package app.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A yes/no question: [tipMsg] is the title, [content] the question. The OK button hands the
 * dialog to [callback], which closes it and does the work (e.g. DispatchFunction1 7 and 8 delete
 * the selected tasks); the cancel button closes it and hands it to [cancelCallback], if any.
 */
class ConfirmDialog(
    context: Context,
    val content: String,
    val tipMsg: String,
    val okButton: String,
    val cancelButton: String,
    val cancelCallback: Function1<Any?, Any?>? = null,
    val callback: Function1<Any?, Any?>
) : AlertDialog(context) {
    init {
        setTitle(tipMsg)
        setMessage(content)
        setButton(DialogInterface.BUTTON_POSITIVE, okButton) { _, _ -> callback.invoke(this) }
        setButton(DialogInterface.BUTTON_NEGATIVE, cancelButton) { _, _ ->
            dismiss()
            cancelCallback?.invoke(this)
        }
    }
}
