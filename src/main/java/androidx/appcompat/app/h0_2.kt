package androidx.appcompat.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import app.tasks2.TaskUndoneFragment

/**
 * Broadcast receivers picked by kind. Kind 7 is the Downloading page's connectivity receiver: the
 * page's top bar (which opens the wireless settings when clicked) shows while there is no network
 * and hides once there is one.
 */
class h0_2(val target: Any?, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            else -> {
                val page = target as TaskUndoneFragment
                if (!page.isAdded || page.view == null) {
                    return
                }
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                @Suppress("DEPRECATION")
                val connected = manager.activeNetworkInfo?.isConnected == true
                page.binding.topBar.visibility = if (connected) View.GONE else View.VISIBLE
            }
        }
    }
}
