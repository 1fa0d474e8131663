// Stand-in for an internal name of Play Integrity (com.google.android.play.core.integrity, not served by Maven Central): the integrity component: [c] holds what it provides.
package b3;

public class g_2 {
    public final Object c;
    public final int kind;

    public g_2(Object c, int kind) {
        this.c = c;
        this.kind = kind;
    }
}
