/*
 * Lets code that calls a Function3 emit values into a FlowCollector. EmitFunction is the shared
 * instance, and it carries emit's JVM name and signature.
 */
package events

import kotlin.coroutines.Continuation as Continuation2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to FlowCollector.emit: invoke takes the collector as its first
 * argument, then the value and the continuation.
 */
class EmitFunctionReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    owner,
    name,
    signature,
    flags
), Function3<FlowCollector<Any?>,
        Any?,
        Continuation2<Unit>,
        Any?> {
    /**
     * Starts emit without interception, so it runs on the caller's thread. The call returns Unit
     * if emit completes at once, or COROUTINE_SUSPENDED if emit suspends; in that case the
     * continuation is resumed when emit finishes.
     */
    override fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?,
        continuation: Continuation2<Unit>
    ): Any? = (suspend { collector.emit(value) }).startCoroutineUninterceptedOrReturn(continuation)

    companion object {
        @JvmField
        val EmitFunction = EmitFunctionReference(
            arity = 3, // receiver, value and continuation
            owner = FlowCollector::class.java,
            name = "emit",
            signature = "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            flags = 0
        )
    }
}
