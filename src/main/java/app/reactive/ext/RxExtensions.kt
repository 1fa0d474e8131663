package app.reactive.ext

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import reactive.extensions.SubscribeUtils

/** RxKotlin's subscribeBy for a Single as a static; a null onError is the default one ([defaults] names them). */
object RxExtensions {
    @JvmStatic
    fun <T : Any> subscribeBy(single: Single<T>, onError: ((Throwable) -> Unit)?, onSuccess: (T) -> Any?, defaults: Int): Disposable =
        single.subscribe(Consumer { onSuccess(it) }, Consumer { (onError ?: SubscribeUtils.onErrorStub)(it) })
}
