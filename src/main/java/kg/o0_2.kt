package kg

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import java.util.concurrent.Callable

/**
 * Completable under its obfuscated name: runs [source] once for each subscriber, then completes
 * (or hands on the error). Kind 4: [source] is a Runnable; kind 7: a Callable (a Runnable also
 * runs).
 */
class o0_2(@JvmField val source: Any?, @JvmField val kind: Int) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        val work = when (kind) {
            7 -> if (source is Callable<*>) Completable.fromCallable(source) else Completable.fromRunnable(source as Runnable)
            else -> Completable.fromRunnable(source as Runnable)
        }
        work.subscribe(observer)
    }
}
