package app.search;

/** A search engine: its icon (an asset URL), the query URL the search text is appended to, and its name. */
public class SearchEngine {
    private final String iconUrl;
    private final String queryUrl;
    private final int titleRes;

    public SearchEngine(String iconUrl, String queryUrl, int titleRes) {
        this.iconUrl = iconUrl;
        this.queryUrl = queryUrl;
        this.titleRes = titleRes;
    }

    public String getIconUrl() { return iconUrl; }
    public String getQueryUrl() { return queryUrl; }
    public int getTitleRes() { return titleRes; }

    // Other names of the same values used by callers.
    public String getIconRes() { return iconUrl; }
    public String getIcon() { return iconUrl; }
    public String getImage() { return iconUrl; }
    public int getNameRes() { return titleRes; }
}
