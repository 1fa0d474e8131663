/*
 * Computes a value once from a delegate Supplier and returns that cached result on every later
 * get. The delegate must be assigned through the public field before the first get. After
 * computing, it is dropped so only the value remains, and toString switches from showing the
 * delegate to showing the result.
 */
package app.collect;


import java.util.Objects;

import files.FileUtils;

public final class LazySupplier implements Supplier {
    public volatile Supplier delegate;
    public volatile boolean initialized;
    public Object value;

    public LazySupplier() {
    }

    @Override
    public final Object get() {
        // Double-checked locking: the volatile flag is written after the value, so a thread that
        // sees it true also sees the value without taking the lock.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Supplier supplier = this.delegate;
                    // Calling get before a delegate has been assigned throws NullPointerException
                    // here.
                    Objects.requireNonNull(supplier);
                    Object obj = supplier.get();
                    this.value = obj;
                    this.initialized = true;
                    this.delegate = null;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj = this.delegate;
        if (obj == null) {
            String valueOf = String.valueOf(this.value);
            obj = FileUtils.format(valueOf.length() + 25, "<supplier that returned ", valueOf, ">");
        }
        String valueOf2 = String.valueOf(obj);
        return FileUtils.format(valueOf2.length() + 19, "Suppliers.memoize(", valueOf2, ")");
    }
}
