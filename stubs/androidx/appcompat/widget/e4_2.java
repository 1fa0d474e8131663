// Stand-in for an internal name of Google datatransport / firebase-encoders (not served by Maven Central): a provider (under an obfuscated name in a library package) of the uploader.
package androidx.appcompat.widget;

public class e4_2 implements pc.Supplier {
    public final int kind;
    /** The dependency providers of kind 8 (the app's own holder under this name). */
    public Object[] deps;

    public e4_2() {
        this.kind = 0;
    }

    /**
     * Kind 8, the app's provider that R8 merged under this name: the ad blocker (logger, hosts source,
     * allow list, its stored filter file, application, schedulers).
     */
    public e4_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g, int kind) {
        this.kind = kind;
        this.deps = new Object[] {a, b, c, d, e, f, g};
    }

    @Override
    public Object get() {
        if (kind == 8) {
            java.io.File file = (java.io.File) ((pc.Supplier) deps[3]).get();
            return new adblocking.BloomFilterAdBlocker(new adblocking.BloomFilterAdBlocker.ObjectStore(file));
        }
        return null;
    }
}
