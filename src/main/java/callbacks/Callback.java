package callbacks;

/** Receives one value. */
public interface Callback {
    void handle(Object value);
}
