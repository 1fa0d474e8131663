package cleanup

/**
 * The clean-ups run when the browser closes: [basicCleanup] for a plain incognito screen,
 * [enhancedCleanup] for an incognito screen with its own data directory, [normalCleanup] for the
 * main screen.
 */
class ExitCleanup(val basicCleanup: Any, val enhancedCleanup: Any, val normalCleanup: Any) {

    /** Told the answers to runtime permission requests. */
    class PermissionsManager {
        private val listeners = ArrayList<(Array<out String>, IntArray) -> Unit>()

        fun addListener(listener: (Array<out String>, IntArray) -> Unit) {
            listeners.add(listener)
        }

        fun notifyPermissionsChange(permissions: Array<out String>, grantResults: IntArray) {
            for (listener in ArrayList(listeners)) {
                listener(permissions, grantResults)
            }
            listeners.clear()
        }
    }

    // Another name of the clean-up used by callers.
    val cleaner: Any get() = normalCleanup

    companion object {
        private val permissions = PermissionsManager()

        @JvmStatic
        fun permissionsManager(): PermissionsManager = permissions
    }
}
