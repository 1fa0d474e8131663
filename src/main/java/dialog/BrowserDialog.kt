package dialog

import android.app.Dialog

/** A dialog the browser screen keeps while it is shown. */
class BrowserDialog(val dialog: Dialog)
