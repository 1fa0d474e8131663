/*
 * Ties a coroutine scope to an optional LifecycleOwner. Construction registers a lifecycle
 * observer for lifeEvent and builds the context from the dispatcher, a LifecycleExceptionHandler
 * and a SupervisorJob. Because the job is a supervisor, one failing child does not cancel its
 * siblings, while close and cancel stop the whole job. handleError sends a failure to the job
 * callback when set, otherwise to reportError.
 */
package app.lifecycle

import androidx.fragment.app.j
import androidx.lifecycle.f_2
import androidx.lifecycle.Lifecycle
import common.BlockCoroutine
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import coroutines.CoroutineLauncher
import helpers.CoroutineHelper
import app.reflect.TypeUtils
import app.tasks.DispatchFunction2
import app.tasks.FoldFunction2
import java.io.Closeable
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class LifecycleScope(owner: androidx.lifecycle.LifecycleOwner?, lifeEvent: Lifecycle.Event, dispatcher: CoroutineDispatcher) :
    CoroutineScope, Closeable {
    /**
     * Final, so subclasses cannot drop the SupervisorJob that cancel relies on.
     */
    final override val coroutineContext: CoroutineContext

    /**
     * Optional error callback; while it is null, handleError falls back to reportError.
     */
    var job: FoldFunction2? = null
    var pendingJob: DispatchFunction2? = null

    /**
     * Declared before the init block, so it is already set when the context is built at
     * construction.
     */
    val handler = LifecycleExceptionHandler(this)

    init {
        CoroutineHelper.execute {
            // With a null owner, no observer is added and the scope lives until cancelled or
            // closed.
            owner?.lifecycle?.addObserver(f_2(3, lifeEvent, this))
        }
        coroutineContext = dispatcher + handler + SupervisorJob()
    }


    open fun launchBlock(block: suspend CoroutineScope.() -> Unit): LifecycleScope {
        val task = CoroutineLauncher.launch(this, EmptyCoroutineContext, BlockCoroutine(block, null, 1), 2)
        task.invokeOnCompletion(j(this, 1))
        return this
    }

    /**
     * The init block always adds a SupervisorJob and coroutineContext is final, so the exception
     * branch does not fire here.
     */
    open fun cancel(e: CancellationException?) {
        val job: Job? = coroutineContext[Job]
        if (job == null) {
            throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $this")
        }
        job.cancel(null)
    }

    open fun handleError(e: Throwable) {
        val job = job
        if (job != null) {
            job.invoke(this, e)
        } else {
            reportError(e)
        }
    }

    /**
     * Calls the overridable cancel, so subclasses such as GuardedLifecycleScope apply their own
     * cancellation on close.
     */
    final override fun close() {
        cancel(null)
    }

    open fun reportError(e: Throwable) {
        TypeUtils.logError(e)
    }

    fun p(): CoroutineContext {
        return coroutineContext
    }
}
