// Stand-in for an internal name of Google datatransport / firebase-encoders (not served by Maven Central): the stream and encoders an object is encoded with.
package encoders;

public class EncoderContext {
    public EncoderContext(java.io.OutputStream stream, java.util.Map<Object, Object> encoders, java.util.Map<Object, Object> valueEncoders, encoding.ObjectEncoder<Object> fallback) {}
}
