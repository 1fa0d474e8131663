/*
 * A bookmark record with value equality. The folder is never null, and its getTarget() is all that
 * equals, hashCode and toString use of it.
 */
package app.pairs;

import java.util.Objects;

/** A bookmark: its URL, its title, its position and the folder it lies in. */
public final class Bookmark extends ReversiblePairBase {
    public final String url;
    public final String title;
    public final int id;
    public final ReversiblePair folder;

    public Bookmark(String url, String title, int id, ReversiblePair folder) {
        this.url = url;
        this.title = title;
        this.id = id;
        // A null folder is replaced by the shared empty pair, so equals, hashCode and toString can
        // call folder.getTarget() without a null check.
        this.folder = folder == null ? EmptyReversiblePair.EMPTY : folder;
    }

    @Override
    public String getSource() {
        return url;
    }

    @Override
    public String getTarget() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Bookmark)) return false;
        Bookmark b = (Bookmark) o;
        // The folders are compared only by getTarget(), so two bookmarks with the same fields
        // whose folders share a target count as equal.
        return id == b.id && Objects.equals(url, b.url) && Objects.equals(title, b.title)
                && Objects.equals(folder.getTarget(), b.folder.getTarget());
    }

    @Override
    public int hashCode() {
        // This hashes the same four values that equals compares, so equal bookmarks always get
        // equal hash codes.
        return Objects.hash(url, title, id, folder.getTarget());
    }

    @Override
    public String toString() {
        return "Bookmark(url=" + url + ", title=" + title + ", id=" + id + ", folder=" + folder.getTarget() + ")";
    }
}
