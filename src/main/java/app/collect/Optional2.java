/*
 * Abstract base for an optional holder that reports presence and exposes its reference.
 */
package app.collect;

import java.io.Serializable;

public abstract class Optional2 implements Serializable {
    public abstract Object getReference();

    public abstract boolean isPresent();
}
