/*
 * Creates, at class load, a HandlerScheduler bound to the main Looper. The three accessors all
 * return Schedulers.defaultScheduler, which holds that same instance.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

public abstract class MainThreadScheduler {
    public static final HandlerScheduler mainScheduler;

    static {
        Looper mainLooper = Looper.getMainLooper();
        mainScheduler = new HandlerScheduler(new Handler(mainLooper));
    }

    // The main-thread scheduler under the names its callers use.
    public static Scheduler get() {
        return Schedulers.defaultScheduler;
    }

    public static Scheduler main() {
        return Schedulers.defaultScheduler;
    }

    public static Scheduler mainThread() {
        return Schedulers.defaultScheduler;
    }
}
