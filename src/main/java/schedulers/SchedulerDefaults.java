/*
 * Static setup that checks RxJava's single, computation, io and new-thread schedulers are non-null
 * and keeps computation as DEFAULT_SCHEDULER.
 */
package schedulers;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public abstract class SchedulerDefaults {
    public static final Scheduler DEFAULT_SCHEDULER;

    static {
        // Checks run in order, so a failing single scheduler stops initialization before
        // DEFAULT_SCHEDULER is set.
        try {
            Objects.requireNonNull(Schedulers.single(), "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            // wrapOrThrow throws Errors directly, returns RuntimeExceptions as they are and wraps
            // checked ones; a RuntimeException escaping this static block reaches callers as
            // ExceptionInInitializerError.
            throw ExceptionHelper.wrapOrThrow(e);
        }
        Scheduler computation;
        try {
            computation = Schedulers.computation();
            Objects.requireNonNull(computation, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        DEFAULT_SCHEDULER = computation;
        try {
            Objects.requireNonNull(Schedulers.io(), "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        Scheduler trampoline = Schedulers.trampoline();
        try {
            Objects.requireNonNull(Schedulers.newThread(), "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }
}
