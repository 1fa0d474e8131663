package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import reactive.Scheduler;

/**
 * Holds the scheduler that posts work to the main thread's Looper.
 */
public abstract class MainThreadScheduler {
    public static final HandlerScheduler mainScheduler;

    static {
        Looper mainLooper = Looper.getMainLooper();
        Scheduler defaultScheduler = Schedulers.defaultScheduler;
        // The Handler is bound to the main looper, so posted tasks run on that thread.
        mainScheduler = new HandlerScheduler(new Handler(mainLooper));
    }
}
