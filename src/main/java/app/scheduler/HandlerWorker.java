/*
 * Worker that posts delayed tasks to a Handler and tags every message with itself. Disposing the
 * worker then removes all of its queued tasks in one call.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.Scheduler.Worker;

public final class HandlerWorker extends Worker {
    public final Handler handler;
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Disposable schedule(Runnable task, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // After disposal no message is posted at all, and callers get the empty disposable.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        HandlerRunnable handlerRunnable =
                new HandlerRunnable(handler, task);

        Message message =
                Message.obtain(handler, handlerRunnable);

        // Tagged with this worker so dispose() can remove it
        message.obj = this;

        message.setAsynchronous(true);

        handler.sendMessageDelayed(message, unit.toMillis(delay));

        // The second check covers a dispose that happens between the first check and the post. The
        // message that was just queued is then removed.
        if (disposed) {
            handler.removeCallbacks(handlerRunnable);
            return EmptyDisposable.INSTANCE;
        }

        return handlerRunnable;
    }

    @Override
    public final void dispose() {
        disposed = true;
        // This clears only messages whose obj is this worker, so tasks from other workers on the
        // same Handler stay queued.
        handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
