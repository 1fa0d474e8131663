/*
 * Holds two-argument fold and callback steps picked by kind, mostly for folding coroutine
 * contexts. Some branches count or pick ThreadContextElements, build a comma-joined description,
 * or rebuild a combined context with the interceptor placed last. Other branches clear the stored
 * VIP flag when billing reports "No purchases found". Each instance holds only its kind.
 */
package app.tasks

import app.files.ImageLoader
import app.lifecycle.LifecycleScope
import com.drake.net.exception.ConvertException
import java.util.Objects
import dv.ixvevan.strong.browser.activity.SplashActivity
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class FoldFunction2 : Function2<Any?, Any?, Any?> {
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Any SplashActivity gives kind 5, and the activity itself is not kept.
     */
    constructor(activity: SplashActivity) : this(5)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // HomePageView's parse-error handler as the scope's catch block: a ConvertException's response is read.
                p1 as LifecycleScope
                val throwable = p2 as Throwable?
                if (throwable is ConvertException) Objects.toString(throwable.response)
                Unit
            }
            1 -> {
                p1 as Boolean
            }
            2 -> {
                (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            3 -> {
                (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            4 -> {
                // Kinds 4 and 5 behave the same: the exact message clears the stored flag, skipped
                // when no store exists, and sets VipState to false.
                if ("No purchases found" == p2 as String?) {
                    ImageLoader.store?.encode("isVip", false)
                    VipState.update(false)
                }
                Unit
            }
            5 -> {
                if ("No purchases found" == p2 as String?) {
                    ImageLoader.store?.encode("isVip", false)
                    VipState.update(false)
                }
                Unit
            }
            6 -> {
                (p1 as Int) + 1
            }
            7 -> {
                val current = p1
                val element = p2 as CoroutineContext.Element
                // Other elements pass the accumulator through unchanged. Starting from 0, one
                // thread element gives that element itself, a second gives 2 because the
                // accumulator is no longer an Int, and a third gives 3.
                if (element !is kotlinx.coroutines.ThreadContextElement<*>) {
                    current
                } else {
                    val previousInt = p1 as? Int
                    (if (previousInt !== null) previousInt else 1).let { if (it == 0) element else it + 1 }
                }
            }
            8 -> {
                val current = p1 as kotlinx.coroutines.ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // Once an element is held it is kept, so the fold returns the first
                // ThreadContextElement found, or null if there is none.
                current ?: element as? kotlinx.coroutines.ThreadContextElement<*>
            }
            9 -> {
                // ThreadContext's updateState (its ThreadState is internal to kotlinx.coroutines): the state passes on
                p1
            }
            10 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Example: "" with A gives "A", then with B gives "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            else -> {
                val left = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Any element with the same key is removed first, so the new element replaces it
                // rather than appearing twice.
                val minusKey = left.minusKey(element.key)
                if (minusKey === EmptyCoroutineContext) element else {
                    // make sure interceptor is always last in the context (and thus is fast to get when present)
                    val interceptor = minusKey[ContinuationInterceptor]
                    // (the stdlib's CombinedContext is internal: the public + builds the same combined context)
                    if (interceptor == null) minusKey + element else {
                        val left = minusKey.minusKey(ContinuationInterceptor)
                        // Example: for a context holding only a dispatcher plus a Job, removing
                        // the interceptor leaves it empty, so the result is Job + dispatcher.
                        if (left === EmptyCoroutineContext) element + interceptor else
                            left + element + interceptor
                    }
                }
            }
        }
    }
}
