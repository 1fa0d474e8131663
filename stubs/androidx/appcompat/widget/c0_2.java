// Stand-in for an internal name of Google datatransport (not served by Maven Central), which R8 merged into a holder under this name (kind 6): the builder of a stored event.
package androidx.appcompat.widget;

import java.util.Map;

public class c0_2 implements pc.Supplier {
    public final int kind;
    /** The dependency providers of kinds 9 and 10 (the app's own holder under this name). */
    public Object[] deps;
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

    /**
     * The app's providers that R8 merged under this name: 9 the bookmark page factory (application,
     * bookmarks, favicons, schedulers, page reader), 10 the download handler (downloads, DownloadManager,
     * schedulers, logger).
     */
    public c0_2(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        this.kind = kind;
        this.deps = new Object[] {a, b, c, d, e, f};
    }

    @Override
    public Object get() {
        if (kind == 9) {
            return new bookmark.BookmarkPageFactory((android.app.Application) ((pc.Supplier) deps[0]).get());
        }
        if (kind == 10) {
            return new app.downloader.DownloadHandler();
        }
        throw new UnsupportedOperationException("kind " + kind);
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
