// Stand-in for an internal name of Google datatransport / firebase-encoders (not served by Maven Central): encodes one type of value.
package encoding;

public interface ObjectEncoder<T> {
    void encode(T value, Object context) throws java.io.IOException;
}
