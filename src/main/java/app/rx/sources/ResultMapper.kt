package app.rx.sources

import io.reactivex.Single
import io.reactivex.SingleObserver
import java.util.concurrent.Callable

/** A Single of what [callable] answers when subscribed (RxJava's Single.fromCallable); kind 7 is the one callers build. */
class ResultMapper<T : Any>(
    @JvmField val callable: Callable<T>,
    @JvmField val kind: Int
) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        Single.fromCallable(callable).subscribe(observer)
    }
}
