package com.google.ads.interactivemedia.v3.internal

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import extensions.DialogExtensions

/** Shows a dialog built by [builder] and fits it to the screen. */
object a0_2 {
    @JvmStatic
    fun o(builder: Any?, expression: String, dialog: Dialog, shown: Dialog) {
        val context = (builder as? AlertDialog.Builder)?.context ?: dialog.context
        checkNotNull(context) { expression }
        shown.show()
        DialogExtensions.setDialogSize(context, dialog)
    }
}
