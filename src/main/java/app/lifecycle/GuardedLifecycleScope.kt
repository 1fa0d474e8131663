package app.lifecycle

import androidx.fragment.app.j
import androidx.lifecycle.Lifecycle.Event as m_2
import app.browser.ui.SuspendTask
import app.core.AppGlobals
import kotlinx.coroutines.CoroutineDispatcher as s_2
import kotlinx.coroutines.CoroutineScope as v_2
import coroutines.CoroutineLauncher
import app.reflect.TypeUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

open class GuardedLifecycleScope(
    owner: androidx.lifecycle.LifecycleOwner?,
    lifeEvent: m_2,
    dispatcher: s_2
) :
    LifecycleScope(owner, lifeEvent, dispatcher) {

    final override fun cancel(e: CancellationException?) {
        TypeUtils.cancelCallsTagged(handler)
        super.cancel(null)
    }

    /** @see LifecycleScope.handleError
     */
    final override fun handleError(e: Throwable) {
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
    final override fun launchBlock(block: suspend v_2.() -> Unit): LifecycleScope {
        throw NullPointerException()
    }

    fun launchSafely(block: suspend v_2.() -> Unit) {
        val task = CoroutineLauncher.launch(
            this, EmptyCoroutineContext, SuspendTask(
                this, block
            ), 2
        )
        task.invokeOnCompletion(j(this, 2))
    }
}
