package backpress

import androidx.activity.ComponentActivity

/** App copy of the component activity's back-press and menu hooks used by [DeferredActionRunnable]. */
open class HostActivity : ComponentActivity() {

    /** Rebuilds the options menu. */
    fun invalidateMenu() {
        invalidateOptionsMenu()
    }

    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        /** Runs the activity's own back press, past the dispatcher. */
        @JvmStatic
        fun `access$onBackPressed$s1027565324`(host: HostActivity) {
            host.superOnBackPressed()
        }
    }
}
