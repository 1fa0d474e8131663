package app.browser

import android.content.DialogInterface
import android.webkit.GeolocationPermissions

/** The buttons of the location prompt: mode 0 allows [origin] and mode 1 refuses it; the answer is remembered. */
class GeolocationClickListener(
    @JvmField val callback: GeolocationPermissions.Callback,
    @JvmField val origin: String,
    @JvmField val mode: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.invoke(origin, mode == 0, true)
    }
}
