package schedulers;

import errors.ErrorWrapper;

import reactive.TaskScheduler;
import reactive.Trampoline;

import java.util.Objects;

public abstract class SchedulerDefaults {
    public static final TaskScheduler DEFAULT_SCHEDULER;

    static {
        // Each holder's scheduler is checked in this order; a null or any other throwable goes
        // through ErrorWrapper.wrapOrThrow and fails class initialization.
        try {
            Objects.requireNonNull(SingleHolder.DEFAULT, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ErrorWrapper.wrapOrThrow(e);
        }
        TaskScheduler computation;
        try {
            computation = ComputationHolder.DEFAULT;
            Objects.requireNonNull(computation, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ErrorWrapper.wrapOrThrow(e);
        }
        // Only the computation scheduler becomes DEFAULT_SCHEDULER.
        DEFAULT_SCHEDULER = computation;
        try {
            Objects.requireNonNull(IoHolder.DEFAULT, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ErrorWrapper.wrapOrThrow(e);
        }
        int trampoline = Trampoline.STATE;
        try {
            Objects.requireNonNull(NewThreadHolder.DEFAULT, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ErrorWrapper.wrapOrThrow(e);
        }
    }
}
