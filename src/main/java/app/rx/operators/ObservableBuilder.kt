package app.rx.operators

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** [source]'s value passed through [mapper] (RxJava's Single.map); kind 1 is the one callers build. */
class ObservableBuilder<T : Any, R : Any>(
    @JvmField val source: SingleSource<T>,
    @JvmField val mapper: Function<in T, out R>,
    @JvmField val kind: Int
) : Single<R>() {
    override fun subscribeActual(observer: SingleObserver<in R>) {
        Single.wrap(source).map(mapper).subscribe(observer)
    }
}
