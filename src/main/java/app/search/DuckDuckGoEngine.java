/*
 * DuckDuckGo engine: a bundled asset icon, a query URL prefix that carries t=lightning and ends in
 * q=, and R.string.r7.
 */
package app.search;

import com.vid_dl.lite.R;

public final class DuckDuckGoEngine extends SearchEngine {

    public DuckDuckGoEngine() {
        super("file:///android_asset/duckduckgo.png", "https://duckduckgo.com/?t=lightning&q=", R.string.r7);
    }
}
