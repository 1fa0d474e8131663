package app.reactive;

/** Maps a value of a stream to another. */
public interface MapFunction {
    Object apply(Object value);
}
