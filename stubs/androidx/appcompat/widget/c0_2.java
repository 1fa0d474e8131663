// Stand-in for an internal name of Google datatransport (not served by Maven Central), which R8 merged into a holder under this name (kind 6): the builder of a stored event.
package androidx.appcompat.widget;

import java.util.Map;

public class c0_2 {
    public final int kind;
    /** Transport name. */
    public String c;
    /** Event code, or null. */
    public Integer d;
    /** Encoded payload. */
    public app.transport.EncodedPayload e;
    /** Event time. */
    public Long f;
    /** Uptime at the event. */
    public Long g;
    /** Metadata. */
    public Map<Object, Object> h;

    public c0_2(int kind) {
        this.kind = kind;
    }

    /** Builds the event. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public app.transport.PersistedEvent d() {
        if (c == null || e == null || f == null || g == null || h == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new app.transport.PersistedEvent(c, d, e, f, g, (Map) h);
    }
}
