package app.tasks

import app.files.ImageLoader
import dv.ixvevan.strong.browser.activity.SplashActivity
import dv.ixvevan.strong.main.HomePageView
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class FoldFunction2 : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(activity: SplashActivity) : this(5)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                HomePageView.onParseError((p1 as l5.c_2), (p2 as Throwable?))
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
                current ?: element as? kotlinx.coroutines.ThreadContextElement<*>
            }
            9 -> {
                p1 as ji.z_2?
            }
            10 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            else -> {
                val left = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                val minusKey = left.minusKey(element.key)
                if (minusKey === EmptyCoroutineContext) element else {
                    // make sure interceptor is always last in the context (and thus is fast to get when present)
                    val interceptor = minusKey[ContinuationInterceptor]
                    if (interceptor == null) kotlin.coroutines.c_2(element, minusKey) else {
                        val left = minusKey.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) kotlin.coroutines.c_2(interceptor, element) else
                            kotlin.coroutines.c_2(interceptor, kotlin.coroutines.c_2(element, left))
                    }
                }
            }
        }
    }
}
