package com.google.android.gms.measurement.internal;

import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * App helper that the obfuscator placed in this package (not an SDK class): the basic exit
 * clean-up of an incognito screen (kind 16), which clears the page cache, the cookies and the
 * web storage.
 */
public final class p_2 {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    public void cleanUp(WebView webView) {
        if (webView != null) {
            webView.clearCache(true);
        }
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
    }
}
