/*
 * Wraps a delegate Supplier, calls it on the first get and caches the result for every later get
 * under double-checked locking. The cached value and flag are transient, so a deserialized copy
 * starts uninitialized and asks the delegate again. toString shows the delegate until a value
 * exists.
 */
package app.collect;


import java.io.Serializable;

import files.FileUtils;

public final class MemoizingSupplier implements Supplier, Serializable {
    public final Supplier delegate;
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // The flag is set last, so if the delegate throws it stays false and the next
                    // get retries.
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj;
        if (this.initialized) {
            String valueOf = String.valueOf(this.value);
            obj = FileUtils.format(valueOf.length() + 25, "<supplier that returned ", valueOf, ">");
        } else {
            obj = this.delegate;
        }
        String valueOf2 = String.valueOf(obj);
        return FileUtils.format(valueOf2.length() + 19, "Suppliers.memoize(", valueOf2, ")");
    }
}
