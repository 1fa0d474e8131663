/*
 * Subscribing wraps the downstream observer, together with this operator, in a MultiTypeWrapper
 * and subscribes that wrapper to the source. No work happens until a subscriber arrives, and each
 * subscription makes its own wrapper.
 */
package single

import app.collect.MultiTypeWrapper
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer

/** Single.doOnSuccess: [consumer] sees each success value before the observer (MultiTypeWrapper type 11). */
class PeekSingle(private val source: SingleSource<Any?>, @JvmField val consumer: Consumer<in Any?>) : Single<Any?>() {
    override fun subscribeActual(observer: SingleObserver<in Any?>) {
        // The cast only drops the in-projection. The type argument is already Any?, so any value
        // the wrapper passes on still fits the observer.
        @Suppress("UNCHECKED_CAST")
        source.subscribe(MultiTypeWrapper(this, observer as SingleObserver<Any?>))
    }
}
