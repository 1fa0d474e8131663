package wrappers;

import pc.Supplier;

/** A lazy handle on a provider: asks it on the first get() and keeps the object. */
public final class ProviderWrapper implements Supplier {
    public final Supplier provider;
    public final int kind;
    private Object value;
    private boolean done;

    public ProviderWrapper(Supplier provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = provider.get();
            done = true;
        }
        return value;
    }
}
