/*
 * Builds a Completable emitter on an AtomicReference that holds the current resource. onComplete,
 * onError and dispose each swap the reference to DISPOSED, so the first of them wins and later
 * calls find it disposed.
 */
package reactive.create

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Cancellable
import io.reactivex.internal.disposables.CancellableDisposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

/**
 * The emitter handed to a CompletableOnSubscribe (as in Completable.create): it signals the
 * downstream observer at most once, and disposing it disposes the resource it holds.
 */
class CreateEmitter(@JvmField val downstream: CompletableObserver) :
    AtomicReference<Disposable>(), CompletableEmitter, Disposable {

    override fun onComplete() {
        if (get() !== DisposableHelper.DISPOSED) {
            // getAndSet makes the swap atomic: if two threads pass the check together, only the
            // one that sees a non-DISPOSED previous value signals downstream.
            val previous = getAndSet(DisposableHelper.DISPOSED)
            if (previous !== DisposableHelper.DISPOSED) {
                try {
                    downstream.onComplete()
                } finally {
                    // Disposing in finally releases the held resource even if the downstream
                    // callback throws.
                    previous?.dispose()
                }
            }
        }
    }

    override fun onError(t: Throwable) {
        // An error after termination or disposal cannot be delivered, so it goes to the
        // RxJavaPlugins global handler.
        if (!tryOnError(t)) {
            RxJavaPlugins.onError(t)
        }
    }

    override fun tryOnError(t: Throwable): Boolean {
        val error: Throwable = t
        if (get() !== DisposableHelper.DISPOSED) {
            val previous = getAndSet(DisposableHelper.DISPOSED)
            if (previous !== DisposableHelper.DISPOSED) {
                try {
                    downstream.onError(error)
                } finally {
                    previous?.dispose()
                }
                return true
            }
        }
        return false
    }

    override fun setDisposable(d: Disposable?) {
        // DisposableHelper.set disposes any resource held before, and it disposes the new one at
        // once if the emitter is already disposed.
        DisposableHelper.set(this, d)
    }

    override fun setCancellable(c: Cancellable?) {
        setDisposable(CancellableDisposable(c))
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = DisposableHelper.isDisposed(get())

    override fun toString(): String = "CreateEmitter{${super.toString()}}"
}
