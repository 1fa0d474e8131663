/*
 * Stateless Supplier: each get returns RxJava's shared I/O scheduler, through one static instance.
 */
package scheduling;

import io.reactivex.schedulers.Schedulers;
import pc.Supplier;

/** The shared provider of the I/O scheduler. */
public final class SchedulerDefaults implements Supplier {
    public static final SchedulerDefaults instance = new SchedulerDefaults();

    private SchedulerDefaults() {
    }

    @Override
    public Object get() {
        return Schedulers.io();
    }
}
