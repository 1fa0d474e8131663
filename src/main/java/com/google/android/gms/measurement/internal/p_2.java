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

    /** A state list animator's entry: the state set and the animator that runs on entering it. */
    public int[] specs;
    public android.animation.ValueAnimator animator;

    public p_2(int[] specs, android.animation.ValueAnimator animator) {
        this.kind = 0;
        this.specs = specs;
        this.animator = animator;
    }

    public void cleanUp(WebView webView) {
        if (webView != null) {
            webView.clearCache(true);
        }
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
    }
}
