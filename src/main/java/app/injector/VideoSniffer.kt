/*
 * Detects downloadable media in a WebView page by injecting a JavaScript sniffer and turning the
 * JSON it returns into download tasks. handlePageStart checks a per-instance list of handled keys,
 * then injectSiteScript picks a script, either fetched with a signed request when the URL matches
 * a known host substring or read from bundled assets, and injectJs runs it in the page. The script
 * calls the names that addJsInterfaces registers, so that must happen before any injection.
 * handleVideoJson records a key and hands the parsed data to VideoTaskCoroutine on an IO
 * coroutine, while the size helpers give a byte count from a HEAD request or from a bitrate
 * estimate. When a page is skipped or its script is empty or fails, a PageEvent is posted on
 * EventBus.
 */
package app.injector

import android.content.Context
import android.webkit.WebView
import events.PageEvent
import app.files.AppUtils
import app.files.DownloadReporter
import app.launcher.launchRequest
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.c_2
import com.blankj.utilcode.util.g_2
import com.bumptech.glide.f_2
import dv.ixvevan.strong.extra.parser.ParserVideo
import dv.ixvevan.strong.sniffer.TaskModel
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

class VideoSniffer(context: Context) {
    val context: Context = context
    /**
     * Shared event with an empty URL and null payload, posted as-is from the result callback in
     * injectSiteScript, so every such post reuses this one instance.
     */
    val pageEvent = PageEvent("", null)
    /** What the sniffer found on the page being loaded; reset when a page starts. */
    val state = SniffState()

    class SniffState {
        /** How many media the page has shown so far. */
        var mediaFound: Int = 0
    }
    /**
     * 记录看url是否已经解析过，没有就解析
     */
    val fetchedUrls: ArrayList<String> = ArrayList()

    /**
     * Registered under ThVideoDownloadJs; injectJs sets its mSourceUrl and mUrl to the page URL
     * right before each script runs.
     */
    val videoBridge: VideoDownloadJsBridge = VideoDownloadJsBridge(SuccessCallback(this, 0),
        SiteUrlCallback(this, 0))

    /**
     * Registered as ThMediaJs, the target that injectJs rewrites console.log calls to.
     */
    val mediaBridge: MediaJsBridge = MediaJsBridge()
    val logTag = "VDLJsParser"
    /**
     * Typical bitrate range in bits per second for each vertical resolution; estimateM3u8Size
     * takes the entry whose key is nearest the requested resolution and uses the midpoint of its
     * range. mapOf keeps insertion order, which decides ties.
     */
    val resolutionBitrates: Map<Int, IntRange> = mapOf(
        240 to 150_000..500_000,     // 240p: 150 Kbps to 500 Kbps
        360 to 400_000..1_000_000,   // 360p: 400 Kbps to 1 Mbps
        480 to 500_000..2_000_000,   // 480p: 500 Kbps to 2 Mbps
        720 to 1_000_000..4_000_000, // 720p: 1 Mbps to 4 Mbps
        1080 to 3_000_000..8_000_000, // 1080p: 3 Mbps to 8 Mbps
        1440 to 6_000_000..14_000_000, // 1440p: 6 Mbps to 14 Mbps
        2160 to 10_000_000..20_000_000 // 2160p: 10 Mbps to 20 Mbps
    )


    /**
     * 注入js
     */
    fun injectJs(webView: WebView, url: String, resourceUrl: String, jsText: String) {
        // An empty script means nothing to inject, so only a PageEvent for this URL with no
        // payload is posted, the same signal as a failed injection.
        if (jsText.isNotEmpty()) {
            try {
                val s =
                    jsText.replace("console.log", "ThMediaJs.log")
                // Set before evaluation so any callback the script makes through the bridge sees
                // the current page URL.
                videoBridge.mSourceUrl = url
                videoBridge.mUrl = url
                //加载回传的js
                webView.evaluateJavascript(s) {
                }
            } catch (e: Exception) {
                g_2.c("dlpTAG", 6, "injectJs error = ${e.message}")
                EventBus.getDefault().post(PageEvent(url, null))
            }
        } else {
            EventBus.getDefault().post(PageEvent(url, null))
        }
    }

    /**
     * 以resourceUrl（为空时用siteUrl）去重，解析json后在IO协程中生成任务
     */
    @Synchronized
    fun handleVideoJson(siteUrl: String, resourceUrl: String, jsonData: String) {
        // Dedup key is the resource URL when known, else the page URL, so several resources on one
        // page are each handled once. The method holds the instance lock shared with
        // handlePageStart, so the check-then-add on fetchedUrls cannot interleave.
        val tag = if (resourceUrl.isNotEmpty()) resourceUrl else siteUrl
        if (fetchedUrls.contains(tag)) {//解析过的不再执行任务
            EventBus.getDefault().post(PageEvent(siteUrl, null))
            return
        }
        // Recorded before parsing, so if the JSON cannot be parsed the key still counts as handled
        // and later calls for it are skipped.
        fetchedUrls.add(tag)
        val videoTask =
            c_2.a(ParserVideo::class.java, jsonData) as ParserVideo
        //验证json返回
        f_2.k("onVideoListFetched 1111 = $jsonData", "dlpTAG")
        //开始执行协程逻辑
        CoroutineScope(Dispatchers.IO).launch {
            //执行内置的下载函数，跟下载器相关
            VideoTaskCoroutine(videoTask, this@VideoSniffer, tag, siteUrl, resourceUrl).run()
        }
    }


    /**
     * 获取发送请求获取额视频size
     */
    fun getRemoteVideoSize(url: String): Long {
        // Sends a HEAD request and reads Content-Length; execute blocks, so callers must be off
        // the main thread. The result is 0 when the header is missing, is not a number, or the
        // request fails.
        f_2.k("start get video size", "dlpTAG")
        val client = OkHttpClient()
        val request = Request.Builder().url(url).head().build()
        var size: Long = 0
        try {
            // use closes the response once the header has been read.
            val s = client.newCall(request).execute().use { it.header("Content-Length") }
            s?.let {
                size = it.toLong()
            }
            f_2.k("video size = $size bytes", "dlpTAG")
        } catch (e: Exception) {
            g_2.c("dlpTAG", 6, "get video size error：${e.message}")
        }
        return size
    }


    /**
     * Estimates the byte size of a stream that has no length, from its duration and resolution.
     * Example: "1:02:03" folds to 1, 62, then 3723 seconds; resolution 700 is 20 from 720, whose
     * range 1,000,000..4,000,000 gives 2,500,000 bps, and 2,500,000 / 8 * 3723 = 1,163,437,500
     * bytes.
     */
    fun estimateM3u8Size(resolution: Int, videoTask: TaskModel): Long {
        var fileSize = 0L
        try {
            var nearestValue: IntRange? = null
            var minDifference = Int.MAX_VALUE  // 初始设置为最大值

            // 获取m3u8duration
            val durationText = videoTask.durationText
            // Each colon-separated part multiplies the running total by 60, so "mm:ss" and
            // "hh:mm:ss" both work; a non-numeric part throws, and the catch leaves the result at
            // 0.
            val durationSeconds = durationText.split(":").let { parts ->
                parts.fold(0L) { acc, part -> acc * 60 + part.toInt() }
            }

            // Written back in milliseconds before the size math, so the task keeps its duration
            // even if the estimate later fails.
            videoTask.duration = durationSeconds * 1000L
            // 遍历 map 找到差值最小的 key
            for ((res, bitrateRange) in resolutionBitrates) {
                // 计算当前分辨率与目标分辨率的差值
                val difference = abs(res - resolution)

                // 如果找到了更小的差值，更新最接近的 value
                if (difference < minDifference) {
                    // Strict less-than keeps the first entry on a tie: 300 is 60 from both 240 and
                    // 360, so 240 wins.
                    minDifference = difference
                    nearestValue = bitrateRange
                }
            }

            // 如果找到了有效的 value，计算文件大小
            if (nearestValue != null) {
                // 取比特率范围的中间值
                val averageBitrate = (nearestValue.first + nearestValue.last) / 2
                // 计算文件大小
                fileSize = averageBitrate.toLong() / 8 * durationSeconds
                f_2.k("$resolution 比特率：$averageBitrate bps", "dlpTAG")
            } else {
                g_2.c("dlpTAG", 5, "$resolution 未找到分辨率对应的比特率参数")
            }

            // 打印结果
            f_2.k("M3u8 video size = $fileSize bytes", "dlpTAG")
        } catch (e: Exception) {
            g_2.c("dlpTAG", 6, "M3u8 get video size error：${e.message}")
        }

        return fileSize
    }


    /**
     * 进行网错匹配
     */
    fun injectSiteScript(webView: WebView, url: String, resourceUrl: String) {
        // Checks host substrings in order; the first hit becomes the host in the signed request,
        // and no hit leaves an empty string, which selects the bundled-asset path.
        val isSubSite = when {
            url.contains("dailymotion.com") -> "dailymotion.com"
            url.contains("douyin.com") -> "douyin.com"
            url.contains("facebook.com") -> "facebook.com"
            url.contains("instagram.com") -> "instagram.com"
            url.contains("tiktok.com") -> "tiktok.com"
            url.contains("x.com") -> "x.com"
            url.contains("vimeo.com") -> "vimeo.com"
            url.contains("pornhub.com") -> "pornhub.com"
            url.contains("onlyfans.com") -> "onlyfans.com"
            url.contains("xnxx.com") -> "xnxx.com"
            url.contains("xvideos.com") -> "xvideos.com"
            url.contains("youporn.com") -> "youporn.com"
            url.contains("vjav.com") -> "vjav.com"
            url.contains("txxx.com") -> "txxx.com"
            url.contains("hotmovs.com") -> "hotmovs.com"
            url.contains("xhamster.com") -> "xhamster.com"
            url.contains("xhamster2.com") -> "xhamster2.com"
            url.contains("xhamster3.com") -> "xhamster3.com"
            url.contains("beeg.com") -> "beeg.com"
            url.contains("missav") -> "missav.js"
            url.contains("plex.tv") -> "plex.tv"
            url.contains("spankbang.tv") -> "spankbang.tv"
            url.contains("vk.tv") -> "vk.tv"
            url.contains("ok.ru") -> "ok.ru"


            else -> ""
        }
        if (isSubSite.isNotEmpty()) {
            // The random string and current time go into the signature along with the JSON body.
            val randomAlphanumeric = AppUtils.randomAlphanumeric()
            val currentTimeMillis = System.currentTimeMillis()
            val checkUrl = """
            {
             "host":"$isSubSite"
            }
        """.trimIndent()
            val currentSign = DownloadReporter.signPayload(checkUrl, randomAlphanumeric, currentTimeMillis)
            //请求注入js
            launchRequest(Dispatchers.IO) {
                // The script is fetched on IO, but evaluateJavascript has to run on the main
                // thread, hence the switch before injectJs.
                val jsText = fetchSiteScript(checkUrl, currentSign)
                withContext(Dispatchers.Main) {
                    injectJs(webView, url, resourceUrl, jsText)
                }
            }.setResultCallback {
                // Posts the shared pageEvent, not one carrying this page's URL.
                EventBus.getDefault().post(pageEvent)
            }
        } else {
            var name = "common.js"
            if (url.contains("dailymotion.com")) {
                name = "dailymotion.js"
            } else if (url.contains("douyin.com")) {
                name = "douyin.js"
            } else if (url.contains("facebook.com")) {
                name = "facebook.js"
            } else if (url.contains("instagram.com")) {
                name = "instagram.js"
            } else if (url.contains("tiktok.com")) {
                name = "tiktok.js"
            } else if (url.contains("x.com")) {
                name = "twitter.js"
            } else if (url.contains("vimeo.com")) {
                name = "vimeo.js"
            } else if (url.contains("pornhub.com")) {
                name = "pornhub.js"
            } else if (url.contains("onlyfans.com")) {
                name = "onlyfans.js"
            } else if (url.contains("xnxx.com")) {
                name = "xnxx.js"
            } else if (url.contains("xvideos.com")) {
                name = "xvideos.js"
            } else if (url.contains("youporn.com")) {
                name = "youporn.js"
            } else if (url.contains("vjav.com")) {
                name = "vjav.js"
            } else if (url.contains("txxx.com")) {
                name = "vjav.js"
            } else if (url.contains("hotmovs.com")) {
                name = "vjav.js"
            } else if (url.contains("xhamster.com")) {
                name = "xhamster.js"
            } else if (url.contains("xhamster2.com")) {
                name = "xhamster.js"
            } else if (url.contains("xhamster3.com")) {
                name = "xhamster.js"
            } else if (url.contains("beeg.com")) {
                name = "beeg.js"
            } else if (url.contains("missav")) {
                name = "missav.js"
            } else if (url.contains("plex.tv")) {
                name = "plex.js"
            } else if (url.contains("spankbang.tv")) {
                name = "spankbang.js"
            } else if (url.contains("vk.tv")) {
                name = "vk.js"
            } else if(url.contains("ok.ru")){
                name="okru.js"
            }
            f_2.k("startInject jsFileName = $name, currentUrl = $url", "dlpTAG")
            // Read from the app's assets under js/ as UTF-8, with common.js as the default name.
            val content = ResourceUtils.readAssets2String("js/$name", "UTF-8")
            injectJs(webView, url, resourceUrl, content)
        }
    }

    /**
     * Registers ThVideoDownloadJs, ThImageDownloadJs and ThMediaJs; this must run before any
     * injected script calls them. A new image bridge is created on each call.
     */
    fun addJsInterfaces(webView: WebView) {
        val videoDownloadJs = videoBridge
        webView.addJavascriptInterface(videoDownloadJs, "ThVideoDownloadJs")
        webView.addJavascriptInterface(ImageDownloadJsBridge(), "ThImageDownloadJs")
        webView.addJavascriptInterface(mediaBridge, "ThMediaJs")
    }


    /**
     * Shares the instance lock with handleVideoJson, so this lookup never overlaps an insert; keys
     * are only added there, never here.
     */
    @Synchronized
    fun handlePageStart(webView: WebView, url: String, resourceUrl: String) {
        // URLs containing either excluded host substring skip the handled-key check and are always
        // injected; other URLs use the same key rule as handleVideoJson.
        if (!url.contains("youtube.com") && !url.contains(".google.")) {
            val tag = if (resourceUrl.isNotEmpty()) resourceUrl else url
            if (fetchedUrls.contains(tag)) {
                //解析过的不再执行任务
                EventBus.getDefault().post(PageEvent(url, null))
                return
            }
        }
        injectSiteScript(webView, url, resourceUrl)
    }
}
