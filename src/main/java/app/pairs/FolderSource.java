package app.pairs;

/** A folder entry: its url ("folder://" + name) and its name. */
public final class FolderSource extends ReversiblePair {

    public FolderSource(String url, String title) {
        super(url, title);
    }
}
