// Stand-in for an internal name of Play Integrity (com.google.android.play.core.integrity, not served by Maven Central): the component module that holds the application context.
package n3;

public class d_2 {
    public final android.content.Context context;
    public final int kind;

    public d_2(android.content.Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
