/*
 * Source of a value produced on demand through a single get method.
 */
package app.collect;

public interface Supplier {
    Object get();
}
