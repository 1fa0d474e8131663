/*
 * Binds the action dialog layout so that each row tap reports one BrowserAction to the handler,
 * together with the dialog. What to do next, including whether to dismiss, is left to the handler.
 * The two share rows are shown or hidden together by showExtraActions.
 */
package app.dialogs

import android.view.View
import app.browser.ui.BrowserActionHandler
import app.databinding.ActionDialogBinding
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.vid_dl.lite.R

class ActionDialogBinder2(val showExtraActions: Boolean, val onclick: BrowserActionHandler) : OnBindView<CustomDialog>(R.layout.c4) {
    override fun onBind(dialog: CustomDialog, v: View) {
        var binding = ActionDialogBinding.bind(v)
        binding.actionCopyUrl.setOnClickListener { view ->
            onclick.onActionSelected(dialog, BrowserAction.COPY_LINK)
        }
        binding.actionSendLinkNewTab.setOnClickListener { view ->
            onclick.onActionSelected(dialog, BrowserAction.OPEN_NEW_TAB)
        }
        binding.actionOpenInBackground.setOnClickListener { view ->
            onclick.onActionSelected(dialog, BrowserAction.OPEN_BACKGROUND)
        }
        // Only visibility depends on the flag. The share listeners below are set in both cases,
        // and GONE rows cannot be tapped.
        if (showExtraActions) {
            binding.shareLink.setVisibility(View.VISIBLE)
            binding.actionShareUrl.setVisibility(View.VISIBLE)
        } else {
            binding.shareLink.setVisibility(View.GONE)
            binding.actionShareUrl.setVisibility(View.GONE)
        }
        binding.shareLink.setOnClickListener { view ->
            onclick.onActionSelected(dialog, BrowserAction.SHARE_LINK)
        }
        binding.actionShareUrl.setOnClickListener { view ->
            onclick.onActionSelected(dialog, BrowserAction.SHARE_URL)
        }
    }
}
