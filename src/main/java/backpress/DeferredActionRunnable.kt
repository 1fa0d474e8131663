/*
 * Runnable whose caseIndex picks the work: 0 invalidates the host's menu, and any other value runs
 * the host's inherited back press.
 */
package backpress

class DeferredActionRunnable(val host: HostActivity, val caseIndex: Int): Runnable {
	override fun run() {
		when (caseIndex) {
			0 -> { host.invalidateMenu() }
			else -> {
				try {
					// Runs the host's super.onBackPressed() through its accessor.
					HostActivity.`access$onBackPressed$s1027565324`(host)
				} catch (e: IllegalStateException) {
					// Only these exact messages are swallowed; an exception with any other message
					// is rethrown.
					if (e.message != "Can not perform this action after onSaveInstanceState")
						throw e
				} catch (e: NullPointerException) {
					if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")
						throw e
				}
			}
		}
	}
}
