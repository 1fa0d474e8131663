package lifecycle;

import pc.Supplier;

/** Kind 4: the network state, read from the ConnectivityManager its module provides (with the application). */
public final class LifecycleFactory implements Supplier {
    public final int kind;
    public final Supplier source;
    public final Supplier application;

    public LifecycleFactory(int kind, Supplier source, Supplier application) {
        this.kind = kind;
        this.source = source;
        this.application = application;
    }

    @Override
    public Object get() {
        return source.get();
    }
}
