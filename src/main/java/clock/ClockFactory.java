package clock;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import pc.Supplier;

/** The network scheduler: a pool of up to four threads that end after a minute idle. */
public final class ClockFactory implements Supplier {
    @Override
    public Object get() {
        ThreadPoolExecutor executor =
                new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        Scheduler scheduler = Schedulers.from(executor);
        return scheduler;
    }
}
