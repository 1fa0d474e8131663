/*
 * Caches the first result of a wrapped supplier and returns it to every later caller.
 * Double-checked locking means only one thread runs the factory.
 */
package inject;

import pc.Supplier;

/** A provider that asks its factory once and hands the same object out after (double-checked). */
public final class ScopedProvider implements ApplicationProvider {
    /**
     * This marker means no value yet. A null from the factory is therefore stored like any other
     * result and never asked for again.
     */
    private static final Object UNSET = new Object();

    private final Supplier factory;
    private volatile Object instance = UNSET;

    private ScopedProvider(Supplier factory) {
        this.factory = factory;
    }

    public static ApplicationProvider of(Supplier factory) {
        // An existing ScopedProvider already caches, so it is returned without a second wrapper.
        if (factory instanceof ScopedProvider) {
            return (ScopedProvider) factory;
        }
        return new ScopedProvider(factory);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = factory.get();
                    instance = result;
                }
            }
        }
        return result;
    }
}
