package utils

import android.app.Activity
import android.content.DialogInterface
import browser.ProxyChoice
import settings.proxyChoice

/** The answer to "use Orbot / I2P?": yes sets that proxy, no sets none. */
class ProxyDialogListener(val proxy: ProxyUtils, val orbotInstalled: Boolean, val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        proxy.userPreferences.proxyChoice = if (which == DialogInterface.BUTTON_POSITIVE) {
            if (orbotInstalled) ProxyChoice.ORBOT else ProxyChoice.I2P
        } else {
            ProxyChoice.NONE
        }
        proxy.updateProxySettings(activity)
    }
}
