// Stand-in for androidx.concurrent:concurrent-futures (served only by Google's Maven repository, not reached here): the resolver/completer pair, called members only.
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {}

    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    public static final class Completer<T> {
        private boolean done;
        private T value;
        private Throwable error;
        private boolean cancelled;

        /**
         * Only stores the value here; the library's set also completes the future that getFuture
         * returned.
         */
        public synchronized boolean set(T value) {
            if (done) return false;
            this.value = value;
            return done = true;
        }

        public synchronized boolean setException(Throwable error) {
            if (done) return false;
            this.error = error;
            return done = true;
        }

        public synchronized boolean setCancelled() {
            if (done) return false;
            cancelled = true;
            return done = true;
        }
    }
}
