package proxy

import android.app.Activity
import android.content.DialogInterface
import utils.ProxyUtils

/** The OK button of the proxy choice dialog (kind 4): applies the chosen proxy. */
class ProxyClickListener(val kind: Int, val proxy: ProxyUtils, val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        proxy.updateProxySettings(activity)
    }
}
