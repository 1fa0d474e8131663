// Stand-in for an internal name of Google datatransport / firebase-encoders (not served by Maven Central): a provider (under an obfuscated name in a library package) of the uploader.
package androidx.appcompat.widget;

public class e4_2 {
    public Object get() { return null; }
}
