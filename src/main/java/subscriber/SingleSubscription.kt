package subscriber

import io.reactivex.disposables.Disposable

/** The subscription of one Rx task, to dispose when its screen goes away. */
class SingleSubscription(val disposable: Disposable) : Disposable {
    override fun dispose() = disposable.dispose()
    override fun isDisposed(): Boolean = disposable.isDisposed
}
