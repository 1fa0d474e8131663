package common

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body a scope launches for a caller's block ([kind] 1: LifecycleScope.launchBlock): runs [block] in
 * the launched coroutine's scope. [completion] is the compiled lambda's continuation slot (null when created).
 */
class BlockCoroutine(
    private val block: suspend CoroutineScope.() -> Unit,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block(scope)
    }
}
