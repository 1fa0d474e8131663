/*
 * Gathers two-argument callbacks into one Function2 chosen by kind. Kind 0 finishes the
 * subscription screen with result 0 when its lazy flag is true, and kind 1 handles a sniffer
 * error. Any other kind is a fold step over an emission's coroutine context: it counts elements
 * that match the collector's context and throws when a Job comes from another coroutine.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.tasks

import dv.ixvevan.strong.main.SubscriptionActivity
import app.injector.VideoSniffer
import java.util.Objects
import kotlin.coroutines.CoroutineContext

class DispatchFunction2(
    val target: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = target as SubscriptionActivity
                if (activity.lazyHelper.value as Boolean) {
                    activity.setResult(0)
                    activity.finish()
                }
                Unit
            }
            1 -> {
                val sniffer = target as VideoSniffer
                val error = p2 as Throwable?
                val logTag = sniffer.logTag
                Objects.toString(error)
                Unit
            }
            else -> {
                val result = target as kotlinx.coroutines.flow.internal.SafeCollector<*>
                // The running count is carried between fold steps.
                var collected = p1 as Int
                val emitFragment = p2 as CoroutineContext.Element
                val key = emitFragment.key
                val collectContext = result.collectContext[key]
                if (key === kotlinx.coroutines.Job.Key) {
                    val collectJob = collectContext as kotlinx.coroutines.Job?
                    var emissionParentJob: kotlinx.coroutines.Job? = emitFragment as kotlinx.coroutines.Job
                    // Climb through scope coroutines until the collector's own job is reached
                    while (emissionParentJob != null) {
                        // Climbing stops at the collector's own job, at the first job that is not
                        // a scope coroutine, or when a job has no parent.
                        if (emissionParentJob === collectJob || emissionParentJob !is kotlinx.coroutines.internal.ScopeCoroutine<*>) break
                        val handle = (emissionParentJob as kotlinx.coroutines.JobSupport).parentHandle
                        emissionParentJob = handle?.parent
                    }
                    if (emissionParentJob !== collectJob) error("Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $emissionParentJob, expected child of $collectJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                    // A Job is counted only when the collector's context has one, so the count
                    // tracks matches against that context.
                    if (collectJob != null) collected++
                } else if (emitFragment !== collectContext) {
                    // Int.MIN_VALUE keeps the total far below zero for the rest of a short fold.
                    // Example: a matching Job gives 1, a differing dispatcher gives MIN_VALUE, and
                    // one more match gives MIN_VALUE + 1.
                    collected = Int.MIN_VALUE
                } else {
                    collected++
                }
                collected
            }
        }
    }
}
