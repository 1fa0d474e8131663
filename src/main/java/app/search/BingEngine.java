/*
 * Bing engine: a bundled asset icon, a query URL prefix ending in q=, and R.string.r5.
 */
package app.search;

import com.vid_dl.lite.R;

public final class BingEngine extends SearchEngine {

    public BingEngine() {
        super("file:///android_asset/bing.png", "https://www.bing.com/search?q=", R.string.r5);
    }
}
