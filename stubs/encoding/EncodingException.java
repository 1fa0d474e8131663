// Stand-in for an internal name of Google datatransport / firebase-encoders (not served by Maven Central): an encoder failure.
package encoding;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) { super(message); }
}
