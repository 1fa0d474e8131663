package app.tasks.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import dv.ixvevan.strong.sniffer.TaskModel

/** The OK button of a downloaded file's path dialog: puts the path on the clipboard and closes the dialog. */
class PathDialogOkListener(
    val task: TaskModel,
    val adapter: TaskAdapter
) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
        val clipboard = adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("path", task.localPath))
        return false
    }
}
