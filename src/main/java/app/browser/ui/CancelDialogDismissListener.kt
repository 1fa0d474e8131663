/*
 * When a dialog is dismissed, passes the guide-dialog key and true to ImageLoader.encode and then
 * logs "cancel_guide_dialog". The key ends up set the same way whether the dialog was agreed to or
 * cancelled.
 */
package app.browser.ui

import android.content.DialogInterface
import app.config.ConfigStrings
import app.files.AppUtils
import app.files.ImageLoader

class CancelDialogDismissListener(
  val fragment: BrowserActivity,
) : DialogInterface.OnDismissListener {
  override fun onDismiss(dialog: DialogInterface?) {
    val backPressHelper = fragment.backPressDialogHelper
    backPressHelper?.isShowing
    val shownKey = ConfigStrings.guideDialogKey
    ImageLoader.encode(shownKey, true)
    AppUtils.logEvent("cancel_guide_dialog")
  }
}
