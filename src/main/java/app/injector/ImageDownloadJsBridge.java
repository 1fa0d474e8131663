/*
 * Bridge object whose @JavascriptInterface methods can be called from page script once it is
 * registered on a WebView; its callbacks pass a message and the tag "dlpTAG" to helper classes.
 */
package app.injector;

import android.webkit.JavascriptInterface;

import text.Strings;

public final class ImageDownloadJsBridge {
    @JavascriptInterface
    public final void log(String str) {
        com.bumptech.glide.f_2.l("ImageDownloadJs -> log: " + str, "dlpTAG");
    }

    @JavascriptInterface
    public final void onImageListFailedToFetch(String str, String str2) {
        // The message joins both failure arguments into one string.
        com.blankj.utilcode.util.g_2.c("dlpTAG", 5, Strings.concat("onImageListFailedToFetch, str = ", str, ", str2 = ", str2));
    }

    @JavascriptInterface
    public final void onImageListFetched(String str) {
    }

    @JavascriptInterface
    public final void onMediaListFinished() {
        com.bumptech.glide.f_2.l("onMediaListFinished", "dlpTAG");
    }
}
