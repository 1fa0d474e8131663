package app.tasks

import android.webkit.CookieManager
import com.bumptech.glide.e_2
import dv.ixvevan.strong.main.MainActivity
import plugins.ActivityTracker
import reactive.Completable
import reactive.CompletableObserver
import reactive.CompletableOnSubscribe
import reactive.action.Action
import reactive.create.CreateEmitter
import reactive.dispose.DisposableHelper
import reactive.disposables.RunnableDisposable
import reactive.functions.Functions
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
     * Case 0 only applies the cookie flag from the activity's preferences. The observer gets no
     * signal.
     */
    override fun runSubscription(observer: CompletableObserver) {
        when (id) {
            0 -> {
                CookieManager.getInstance()
                    .setAcceptCookie((user as MainActivity).userPreferences().cookiesEnabled())
            }
            1 -> {
                val emitter = CreateEmitter(observer)
                // onSubscribe runs before the source so the observer can dispose before any event
                // arrives.
                observer.onSubscribe(emitter)
                try {
                    (user as CompletableOnSubscribe).subscribe(emitter)
                } catch (t: Throwable) {
                    e_2.D(t)
                    if (emitter.get() !== DisposableHelper.DISPOSED) {
                        // getAndSet claims the terminal state atomically. Only the caller that
                        // swaps in DISPOSED delivers onError, so an error is never delivered twice
                        // or after disposal.
                        val previous = emitter.getAndSet(DisposableHelper.DISPOSED)
                        if (previous !== DisposableHelper.DISPOSED) {
                            try {
                                emitter.downstream.onError(t)
                            } finally {
                                // Runs in finally, so the held resource is disposed even if
                                // onError throws.
                                previous?.dispose()
                            }
                            return
                        }
                    }
                    // An error that can no longer reach the observer goes to the global handler
                    // rather than being lost.
                    ActivityTracker.onError(t)
                }
            }
            2 -> {
                val emitter = RunnableDisposable(Functions.EMPTY_RUNNABLE)
                observer.onSubscribe(emitter)
                try {
                    (user as Action).run()
                } catch (t: Throwable) {
                    e_2.D(t)
                    // If the observer disposed while the action ran, the error goes to
                    // ActivityTracker instead.
                    if (!emitter.isDisposed()) {
                        observer.onError(t)
                        return
                    }
                    ActivityTracker.onError(t)
                    return
                }
                // Completion is signalled only to an observer that is still subscribed.
                if (!emitter.isDisposed()) {
                    observer.onComplete()
                }
            }
            else -> {
                val emitter = RunnableDisposable(Functions.EMPTY_RUNNABLE)
                observer.onSubscribe(emitter)
                try {
                    (user as Callable<*>).call()
                } catch (t: Throwable) {
                    e_2.D(t)
                    if (!emitter.isDisposed()) {
                        observer.onError(t)
                        return
                    }
                    ActivityTracker.onError(t)
                    return
                }
                if (!emitter.isDisposed()) {
                    observer.onComplete()
                }
            }
        }
    }
}
