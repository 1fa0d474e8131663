/*
 * RxJava Scheduler that runs work on the thread of a given Android Handler. Workers come from
 * HandlerWorker, and direct scheduling posts a HandlerRunnable.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import io.reactivex.Scheduler;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable run) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        // The delay is fixed at zero, so the task is posted to run as soon as the queue reaches
        // it.
        var delay = 0L;

        var handlerRunnable = new HandlerRunnable(handler, run);

        Message message =
                Message.obtain(handler, handlerRunnable);

        // Asynchronous messages are not held back by the looper's synchronization barriers, so
        // they can run ahead of messages that are waiting on a barrier.
        message.setAsynchronous(true);

        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return handlerRunnable;
    }
}
