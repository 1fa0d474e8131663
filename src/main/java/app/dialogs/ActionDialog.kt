package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import app.tasks.model.ResourceCache
import app.ui.list.ActionClickListener
import com.vid_dl.lite.R

/**
 * The browser's download offer (DrawerLockTask's default run): its button logs "to_download", hands
 * the videos found on the current page to [onDownload] (BrowserActionHandler kind 4 opens the
 * download sheet) and closes (ActionClickListener type 14).
 */
class ActionDialog(context: Context, val onDownload: (Any?) -> Any?) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val items: List<Any?> = ResourceCache.getPageList(ResourceCache.getTag()) ?: emptyList()
        val button = Button(context)
        button.setText(R.string.eu)
        button.setOnClickListener(ActionClickListener(14, this, items))
        setContentView(button)
    }
}
