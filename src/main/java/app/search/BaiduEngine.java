/*
 * Baidu engine: a bundled asset icon, a query URL prefix ending in wd=, and R.string.r4.
 */
package app.search;

import com.vid_dl.lite.R;

public final class BaiduEngine extends SearchEngine {

    public BaiduEngine() {
        super("file:///android_asset/baidu.png", "https://www.baidu.com/s?wd=", R.string.r4);
    }
}
