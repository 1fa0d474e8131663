package androidx.appcompat.app

import android.app.Activity
import app.files.AppUtils

/**
 * App runnables that the obfuscator merged into one class in AppCompat's package (not an AppCompat class);
 * [kind] picks the job. Kind 22: the settings screen's "rate us" row opens the app's store page.
 */
class s0_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            22 -> AppUtils.openStoreListing(target as Activity)
            else -> throw IllegalArgumentException("s0_2 kind $kind")
        }
    }
}
