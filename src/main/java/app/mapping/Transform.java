package app.mapping;

/** Turns a value into another. */
public interface Transform {
    Object apply(Object value);
}
