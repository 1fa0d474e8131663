/*
 * When a dialog is shown, logs an "agree_guide_dialog" event, then passes the guide-dialog key and
 * true to ImageLoader.encode.
 */
package app.browser.ui

import android.content.DialogInterface
import app.config.ConfigStrings
import app.files.AppUtils
import app.files.ImageLoader

class AgreeDialogShowListener : DialogInterface.OnShowListener {
  override fun onShow(dialog: DialogInterface) {
    AppUtils.logEvent("agree_guide_dialog")
    val shownKey = ConfigStrings.guideDialogKey
    ImageLoader.encode(shownKey, true)
  }
}
