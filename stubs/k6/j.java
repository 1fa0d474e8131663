// Stand-in for an internal name of Google datatransport (not served by Maven Central): the schema manager of the event database.
package k6;

public class j {
    /** The schema version of the event database. */
    public static final int e = 5;
    public final android.content.Context context;
    public final String name;
    public final int version;

    public j(android.content.Context context, String name, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }
}
