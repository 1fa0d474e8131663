/*
 * Yahoo engine: a bundled asset icon, a search URL prefix ending in the p= query parameter, and
 * R.string.rc.
 */
package app.search;

import com.vid_dl.lite.R;

public final class YahooEngine extends SearchEngine {

    public YahooEngine() {
        super("file:///android_asset/yahoo.png", "https://search.yahoo.com/search?p=",
                R.string.rc);
    }
}
