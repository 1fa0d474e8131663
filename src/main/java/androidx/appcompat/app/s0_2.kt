package androidx.appcompat.app

import android.app.Activity
import android.os.Bundle
import app.controls.GestureLayer
import app.files.AppUtils

/**
 * App runnables that the obfuscator merged into one class in AppCompat's package (not an AppCompat class);
 * [kind] picks the job. Kind 22: the settings screen's "rate us" row opens the app's store page.
 * Kind 5: a player's gesture cover, once a swipe has ended, asks the player to seek to the position
 * the swipe chose. Kind 4: a player's controller, once its seek bar is let go, asks the player to seek to
 * the position chosen.
 */
class s0_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            22 -> AppUtils.openStoreListing(target as Activity)
            5 -> {
                val layer = target as GestureLayer
                if (layer.pendingSeekMs >= 0) {
                    val bundle = Bundle()
                    bundle.putInt("int_data", layer.pendingSeekMs)
                    layer.requestSeek(bundle)
                }
            }
            4 -> {
                // the controller's seek bar let go (TextSizeSeekListener, 300 ms later): the player seeks there
                val controller = target as app.controls.ControllerView
                val bundle = Bundle()
                bundle.putInt("int_data", controller.selectedIndex)
                controller.requestSeek(bundle)
            }
            else -> throw IllegalArgumentException("s0_2 kind $kind")
        }
    }
}
