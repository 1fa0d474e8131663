package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava's shared I/O scheduler (Schedulers.io()) under the field names its callers use.
 */
public final class IoScheduler {
    public static final Scheduler instance = Schedulers.io();
    public static final Scheduler scheduler = instance;
    public static final Scheduler IO = instance;
    public static final Scheduler io = instance;

    private IoScheduler() {
    }
}
