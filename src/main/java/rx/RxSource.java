package rx;

import java.util.concurrent.Callable;

import app.db.query.EntryDao;

/**
 * A deferred call for an Rx source (app.tasks.SubscribeTask kind 3 calls it on the I/O scheduler).
 * Kind 3, run at start-up with the task DAO: reads the task table once, which opens the database (and runs its
 * migrations) off the main thread before the screens need it.
 */
public final class RxSource implements Callable<Object> {
    public final Object source;
    public final int kind;

    public RxSource(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 3:
                return ((EntryDao) source).findAll().size();
            default:
                throw new UnsupportedOperationException("RxSource kind " + kind);
        }
    }
}
