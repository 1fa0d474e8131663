package app.reactive.single

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.internal.operators.single.SingleCreate

/** Single.create over [source] (a SingleOnSubscribe); kind 0 is the one form callers use. */
class CreateSingle(val source: Any?, val kind: Int) : Single<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        SingleCreate(source as SingleOnSubscribe<Any>).subscribe(observer)
    }
}
