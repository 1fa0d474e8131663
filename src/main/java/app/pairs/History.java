package app.pairs;

/** A visited page offered as a suggestion: its URL (source) and title (target). */
public final class History extends ReversibleBase {
    public final String url;
    public final String title;

    public History(String url, String title) {
        this.url = url;
        this.title = title == null ? "" : title;
    }

    @Override
    public String getSource() {
        return url;
    }

    @Override
    public String getTarget() {
        return title;
    }
}
