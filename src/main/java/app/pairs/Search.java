package app.pairs;

/** A search for the typed text offered as a suggestion. */
public class Search extends ReversibleBase {
    public final String query;

    public Search(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public String getSource() {
        return query;
    }

    @Override
    public String getTarget() {
        return query;
    }
}
