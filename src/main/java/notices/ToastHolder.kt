package notices

import android.content.Context

/** The context a toast is shown in. */
class ToastHolder(@JvmField val context: Context)
