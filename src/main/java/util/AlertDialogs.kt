package util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.dialogs.DialogItem

/** The app's plain alert dialogs: a yes/no question and a list of actions. */
object AlertDialogs {

    /**
     * Asks [message] under [title] with a positive and a negative button; [onCancel] runs when the
     * dialog is cancelled (back or outside touch). [messageArguments] fill the message's format.
     */
    @JvmStatic
    fun showDialog(
        activity: Activity?,
        title: Int,
        message: Int,
        messageArguments: Array<Any?>?,
        positiveButton: DialogItem,
        negativeButton: DialogItem,
        onCancel: () -> Any?,
    ) {
        if (activity == null) return
        val text = if (messageArguments == null) activity.getString(message)
        else activity.getString(message, *messageArguments)
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(text)
            .setOnCancelListener { onCancel() }
            .setPositiveButton(positiveButton.textRes) { _, _ -> positiveButton.onClick() }
            .setNegativeButton(negativeButton.textRes) { _, _ -> negativeButton.onClick() }
            .show()
    }

    /** A list of [items] under [title]; a tap runs the item's action. Null entries are skipped. */
    @JvmStatic
    fun showItemsDialog(activity: Activity, title: Int, items: Array<out DialogItem?>) {
        val shown = items.filterNotNull()
        val labels = shown.map { activity.getString(it.textRes) }.toTypedArray<CharSequence>()
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(labels) { _, which -> shown[which].onClick() }
            .show()
    }
}
