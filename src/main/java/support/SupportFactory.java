package support;

import java.util.concurrent.Executors;

import app.network.AppModule;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import models.Empty;
import pc.Supplier;

/**
 * With the module (kind 0): the database scheduler, one thread. Kind 2 (a shared instance): a page
 * reader, which holds nothing.
 */
public final class SupportFactory implements Supplier {
    public final AppModule module;
    public final int kind;

    public SupportFactory(AppModule module) {
        this.module = module;
        this.kind = 0;
    }

    public SupportFactory(int kind) {
        this.module = null;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
            return scheduler;
        }
        return new Empty();
    }
}
