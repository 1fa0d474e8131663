// Stand-in for an internal name of Google datatransport / firebase-encoders (not served by Maven Central): provides the runtime's initializer.
package builder;

public class ContextBuilder {
    public Object get() { return this; }
}
