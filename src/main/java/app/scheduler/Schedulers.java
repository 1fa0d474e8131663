/*
 * Copies MainThreadScheduler's main-thread scheduler into defaultScheduler when the class is
 * loaded.
 */
package app.scheduler;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.Scheduler;

public abstract class Schedulers {
    public static final Scheduler defaultScheduler;

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainThreadScheduler.mainScheduler;
            // A null is turned into a NullPointerException. Exceptions.propagate rethrows it
            // unchecked, so class initialization fails instead of storing null.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw Exceptions.propagate(th);
        }
        defaultScheduler = scheduler;
    }
}
