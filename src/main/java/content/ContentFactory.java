package content;

import pc.Supplier;

/**
 * The downloads page's source: the download list (the downloads database), read with the user's
 * preferences and the list page reader.
 */
public final class ContentFactory implements Supplier {
    public final Supplier application;
    public final Supplier preferences;
    public final Supplier downloads;
    public final Supplier reader;

    public ContentFactory(Supplier application, Supplier preferences, Supplier downloads, Supplier reader) {
        this.application = application;
        this.preferences = preferences;
        this.downloads = downloads;
        this.reader = reader;
    }

    @Override
    public Object get() {
        return downloads.get();
    }
}
