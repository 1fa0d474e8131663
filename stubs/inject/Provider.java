// Stand-in for the provider interface of Google datatransport's injection (not served by Maven Central): gives an instance.
package inject;

public interface Provider<T> {
    T get();
}
