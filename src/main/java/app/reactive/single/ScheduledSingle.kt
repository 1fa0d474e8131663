package app.reactive.single

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.internal.operators.single.SingleSubscribeOn

/** [source] on a scheduler: kind 1 subscribes on it (subscribeOn), kind 0 delivers on it (observeOn). */
class ScheduledSingle(val source: SingleSource<Any>, val scheduler: Scheduler, val kind: Int) : Single<Any>() {
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        if (kind == 1) {
            SingleSubscribeOn(source, scheduler).subscribe(observer)
        } else {
            SingleObserveOn(source, scheduler).subscribe(observer)
        }
    }
}
