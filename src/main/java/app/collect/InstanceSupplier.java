/*
 * Supplier that returns one fixed object on every get call, with equality, hashing and its text
 * form all based on that object.
 */
package app.collect;

import java.io.Serializable;
import java.util.Arrays;

import files.FileUtils;

public final class InstanceSupplier implements Supplier, Serializable {
    public final Object instance;

    public InstanceSupplier(Object obj) {
        this.instance = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            // Objects.equals lets two suppliers holding null compare equal instead of throwing.
            return java.util.Objects.equals(this.instance, ((InstanceSupplier) obj).instance);
        }
        return false;
    }

    @Override
    public final Object get() {
        return this.instance;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over one element gives 31 plus the element's hash, or exactly 31 when
        // the instance is null.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.instance);
        // The first argument is the total length of the pieces: 21 prefix characters, 1 closing
        // parenthesis, plus the value text.
        return FileUtils.format(valueOf.length() + 22, "Suppliers.ofInstance(", valueOf, ")");
    }
}
