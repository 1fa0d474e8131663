package reactive.extensions

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy

/**
 * RxKotlin's subscribeBy for a Single, with its default error callback, as statics.
 */
object SubscribeUtils {
    /** The default onError: hands the error to RxJavaPlugins as OnErrorNotImplementedException. */
    @JvmField
    val onErrorStub: (Throwable) -> Unit = { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }

    @JvmStatic
    fun <T : Any> subscribeBy(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        single.subscribeBy(onError = onError, onSuccess = onSuccess)
}
