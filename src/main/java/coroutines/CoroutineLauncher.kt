package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * kotlinx.coroutines builders (launch, withContext, delay, CoroutineScope) as statics for the
 * callers that reach them from Java or through a suspend-lambda object.
 */
object CoroutineLauncher {

    /**
     * Starts [coroutine] (a suspend lambda object taking the scope as receiver) in [scope].
     * [mask] is the default-argument mask of the compiled call (3: default context and start).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @JvmOverloads
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        coroutine: Any,
        mask: Int = 3,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = coroutine as suspend CoroutineScope.() -> Unit)

    /** Starts [coroutine] as an async job in [scope]; [mask] as for [launch]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @JvmOverloads
    fun async(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        coroutine: Any,
        mask: Int = 3,
    ): Deferred<Any?> = scope.async(context ?: EmptyCoroutineContext, block = coroutine as suspend CoroutineScope.() -> Any?)

    /** A scope on the given context (CoroutineScope(context)). */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Same as [createScope]. */
    @JvmStatic
    fun contextOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /**
     * withContext for callers that pass the continuation themselves: returns the block's result or
     * COROUTINE_SUSPENDED, in which case [continuation] is resumed with the result later.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Any, continuation: Continuation<Any?>): Any? =
        (suspend { withContext(context, block as suspend CoroutineScope.() -> Any?) })
            .startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** The value of a completed job's state (a completed state carries no box). */
    @JvmStatic
    fun unwrap(state: Any?): Any? = state
}
