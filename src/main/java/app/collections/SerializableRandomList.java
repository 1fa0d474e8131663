/*
 * Abstract list base marked for fast indexed access and serialization, adding no members.
 */
package app.collections;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class SerializableRandomList extends AbstractList implements RandomAccess, Serializable {
}
