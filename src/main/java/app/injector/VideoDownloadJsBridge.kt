package app.injector

import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.g_2
import com.bumptech.glide.f_2

/**
 * VideoDownloadJsBridge is a class that provides a bridge between JavaScript
 * code and the native code in a WebView. It reports the video data fetched
 * on the web page, or the failure to fetch it.
 *
 * @param onDataFetched Callback function that handles the fetched video data
 * @param failFetch Callback function that handles video data that failed to fetch
 */
class VideoDownloadJsBridge(
    private val onDataFetched: SuccessCallback,
    private val failFetch: SiteUrlCallback
) {
    var mSourceUrl = ""
    var mUrl = ""


    @JavascriptInterface
    fun doesSupportAudioSplitM3U8(): Boolean {
        f_2.l("doesSupportAudioSplitM3U8", "dlpTAG")
        return true
    }

    @JavascriptInterface
    fun doesSupportM3U8(): Boolean {
        f_2.l("doesSupportM3U8", "dlpTAG")
        return true
    }

    @JavascriptInterface
    fun log(str: String?) {
        f_2.l("VideoDownloadJs -> log: $str", "dlpTAG")
    }

    @JavascriptInterface
    fun onVideoListFailedToFetch(str: String?, msg: String?) {
        if (str == "about:blank") {
            return
        }

        failFetch(mSourceUrl)

        g_2.c(
            "dlpTAG",
            5,
            "onVideoListFailedToFetch: str = $str, msg = $msg"
        )
    }

    @JavascriptInterface
    fun onVideoListFetched(dataJson: String) {
        onDataFetched(mSourceUrl, mUrl, dataJson)
    }
}
