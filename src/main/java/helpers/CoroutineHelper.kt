package helpers

import app.util.CoroutineHelper as MainHelper

/**
 * The non-suspend side of [app.util.CoroutineHelper]: [execute] runs a plain block on the main thread (at once when
 * called there, else posted). Kept apart because a lambda can't pick between a plain and a suspend overload.
 */
object CoroutineHelper {
    @JvmStatic
    fun execute(block: () -> Unit) = MainHelper.show(Runnable { block() })
}
