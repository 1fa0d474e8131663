/*
 * Caches the first result of a wrapped supplier without locking. Concurrent first calls may each
 * run the factory; later calls return the stored value.
 */
package inject;

import pc.Supplier;

/** A provider that asks its factory once and hands the same object out after (single check). */
public final class SingleProvider implements ApplicationProvider {
    private static final Object UNSET = new Object();

    private Supplier factory;
    private volatile Object instance = UNSET;

    private SingleProvider(Supplier factory) {
        this.factory = factory;
    }

    public static ApplicationProvider of(Supplier factory) {
        // Either caching provider is returned as it is rather than wrapped twice.
        if (factory instanceof SingleProvider || factory instanceof ScopedProvider) {
            return (ApplicationProvider) factory;
        }
        return new SingleProvider(factory);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            Supplier f = factory;
            if (f == null) {
                result = instance;
            } else {
                result = f.get();
                instance = result;
                // The factory is dropped once its value is stored. A later caller that finds it
                // gone reads instance instead.
                factory = null;
            }
        }
        return result;
    }
}
