package app.lifecycle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** The exception handler of a [LifecycleScope]: an uncaught error of its coroutines goes to the scope's handleError. */
class LifecycleExceptionHandler(private val scope: LifecycleScope) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        scope.handleError(exception)
    }
}
