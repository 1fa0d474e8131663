package app.pairs;

/** A bookmark folder: its folder URL and its title (the folder's name). */
public final class FolderSource extends ReversiblePair {
    public FolderSource(String url, String title) {
        super(title, url);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ReversiblePair && first.equals(((ReversiblePair) o).first);
    }

    @Override
    public int hashCode() {
        return first.hashCode();
    }
}
