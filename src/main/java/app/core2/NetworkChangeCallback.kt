/*
 * Passes system network callbacks to two tasks: onNetworkAvailable runs when a network becomes
 * available and onNetworkLost when one is lost, each after the base class handler.
 */
package app.core2

import android.net.ConnectivityManager
import android.net.Network
import app.browser.ui.SplashDialogTask

/**
 * 网络状态回调类
 *
 * @param onNetworkAvailable 网络可用时的回调
 * @param onNetworkLost      网络丢失时的回调
 */
class NetworkChangeCallback(
    @JvmField val onNetworkAvailable: SplashDialogTask,
    @JvmField val onNetworkLost: SplashDialogTask
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        onNetworkAvailable()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        onNetworkLost()
    }
}
