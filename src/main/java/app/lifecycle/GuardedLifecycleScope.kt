/*
 * Restricts a LifecycleScope so that coroutines start only through launchSafely, which wraps the
 * block in SuspendTask and attaches a completion callback. Cancelling first cancels calls tagged
 * with the scope's exception handler, then the scope's job. Errors go to the job callback when one
 * is set, otherwise to AppGlobals.defaultStore instead of the base class's logging. The final
 * overrides stop subclasses from changing these paths.
 */
package app.lifecycle

import androidx.fragment.app.j
import androidx.lifecycle.Lifecycle
import app.browser.ui.SuspendTask
import app.core.AppGlobals
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import coroutines.CoroutineLauncher
import app.reflect.TypeUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

open class GuardedLifecycleScope(
    owner: androidx.lifecycle.LifecycleOwner?,
    lifeEvent: Lifecycle.Event,
    dispatcher: CoroutineDispatcher
) :
    LifecycleScope(owner, lifeEvent, dispatcher) {

    /**
     * The exception argument is ignored; the parent cancel receives null.
     */
    final override fun cancel(e: CancellationException?) {
        TypeUtils.cancelCallsTagged(handler)
        super.cancel(null)
    }

    /** @see LifecycleScope.handleError
     */
    final override fun handleError(e: Throwable) {
        // Reading the field once into a local keeps the null check and the call on the same value.
        val job = job
        if (job != null) {
            job.invoke(this, e)
        } else {
            reportError(e)
        }
    }

    final override fun reportError(e: Throwable) {
        AppGlobals.defaultStore.onError(e)
    }

    // Always throws; launchSafely is the launch entry point of this scope.
    final override fun launchBlock(block: suspend CoroutineScope.() -> Unit): LifecycleScope {
        throw NullPointerException()
    }

    /**
     * Unlike launchBlock, this returns nothing, so calls cannot be chained.
     */
    fun launchSafely(block: suspend CoroutineScope.() -> Unit) {
        val task = CoroutineLauncher.launch(
            this, EmptyCoroutineContext, SuspendTask(
                this, block
            ), 2
        )
        task.invokeOnCompletion(j(this, 2))
    }
}
