// Stand-in for an internal name of Play Integrity (com.google.android.play.core.integrity, not served by Maven Central): the factory chain of the integrity manager.
package a3;

public class c_2 {
    public final Object module, provider, factory;
    public final int kind;

    public c_2(Object module, Object provider, Object factory, int kind) {
        this.module = module;
        this.provider = provider;
        this.factory = factory;
        this.kind = kind;
    }
}
