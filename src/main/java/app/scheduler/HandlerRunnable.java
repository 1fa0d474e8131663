/*
 * Wraps a task posted to an Android Handler so that it can also be cancelled as an RxJava
 * Disposable.
 */
package app.scheduler;

import android.os.Handler;

import io.reactivex.disposables.Disposable;

public final class HandlerRunnable implements Runnable, Disposable {

    public final Handler handler;
    public final Runnable task;
    public volatile boolean disposed;

    public HandlerRunnable(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // Removing callbacks drops a copy that is still queued, but it cannot stop one that is
        // already running.
        handler.removeCallbacks(this);
        disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void run() {
        // A Throwable from the task goes to RxJavaPlugins.onError instead of unwinding the
        // Handler's looper thread.
        try {
            task.run();
        } catch (Throwable t) {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
        }
    }
}
