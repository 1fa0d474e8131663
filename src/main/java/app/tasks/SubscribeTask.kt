/*
 * Runs one of four kinds of work synchronously on the subscribing thread, with id choosing how
 * user is cast. Each branch first hands the observer a disposable through onSubscribe, then does
 * the work and signals completion or an error. Fatal throwables are rethrown by
 * Exceptions.throwIfFatal. Non-fatal errors that the observer can no longer receive go to
 * RxJavaPlugins.onError.
 */
package app.tasks

import settings.cookiesEnabled
import android.webkit.CookieManager
import dv.ixvevan.strong.main.MainActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableOnSubscribe
import io.reactivex.functions.Action
import reactive.create.CreateEmitter
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.disposables.Disposables
import io.reactivex.internal.functions.Functions
import java.util.concurrent.Callable

/**
 * Completable whose subscription work is selected by [id]: applying the cookie setting,
 * running an emitter source, running an action or calling a callable.
 */
class SubscribeTask(
    private val user: Any,
    private val id: Int
) : Completable() {

    /**
     * Case 0 only applies the cookie flag from the activity's preferences. The observer is then
     * completed, or receives the error if applying the flag fails.
     */
    override fun subscribeActual(observer: CompletableObserver) {
        when (id) {
            0 -> {
                // The empty disposable cannot stop the cookie call, so disposing early does not
                // prevent onComplete.
                observer.onSubscribe(Disposables.empty())
                try {
                    CookieManager.getInstance()
                        .setAcceptCookie((user as MainActivity).userPreferences().cookiesEnabled())
                } catch (t: Throwable) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(t)
                    observer.onError(t)
                    return
                }
                observer.onComplete()
            }
            1 -> {
                // The emitter is both the observer's disposable and the handle given to the
                // source, so the source's own terminal calls reach the observer through it.
                val emitter = CreateEmitter(observer)
                observer.onSubscribe(emitter)
                try {
                    (user as CompletableOnSubscribe).subscribe(emitter)
                } catch (t: Throwable) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(t)
                    // A thrown error reaches downstream only if this branch wins the atomic swap
                    // to DISPOSED; if the emitter was already disposed by the observer or an
                    // earlier terminal call, the error goes to RxJavaPlugins.
                    if (emitter.get() !== DisposableHelper.DISPOSED) {
                        val previous = emitter.getAndSet(DisposableHelper.DISPOSED)
                        if (previous !== DisposableHelper.DISPOSED) {
                            try {
                                emitter.downstream.onError(t)
                            } finally {
                                // The disposable held before the swap is disposed even if onError
                                // throws.
                                previous?.dispose()
                            }
                            return
                        }
                    }
                    RxJavaPlugins.onError(t)
                }
            }
            2 -> {
                val emitter = Disposables.fromRunnable(Functions.EMPTY_RUNNABLE)
                observer.onSubscribe(emitter)
                try {
                    (user as Action).run()
                } catch (t: Throwable) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(t)
                    // If the observer disposed while the action ran, the error goes to
                    // RxJavaPlugins instead.
                    if (!emitter.isDisposed()) {
                        observer.onError(t)
                        return
                    }
                    RxJavaPlugins.onError(t)
                    return
                }
                // A disposal during the action suppresses onComplete, so no terminal signal is
                // sent.
                if (!emitter.isDisposed()) {
                    observer.onComplete()
                }
            }
            else -> {
                // Works like case 2, but the work is a Callable whose return value is discarded.
                val emitter = Disposables.fromRunnable(Functions.EMPTY_RUNNABLE)
                observer.onSubscribe(emitter)
                try {
                    (user as Callable<*>).call()
                } catch (t: Throwable) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(t)
                    if (!emitter.isDisposed()) {
                        observer.onError(t)
                        return
                    }
                    RxJavaPlugins.onError(t)
                    return
                }
                if (!emitter.isDisposed()) {
                    observer.onComplete()
                }
            }
        }
    }
}
