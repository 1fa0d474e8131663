/*
 * Builds suspend blocks for callers to launch in a coroutine scope: one fetches the two home page
 * feeds, the other resolves a resource link and feeds the sniffer. Each request runs in its own
 * async on the IO dispatcher with a fresh SupervisorJob, wrapped in ResultDeferred and awaited.
 * Results that need the UI are passed to the main thread through CoroutineHelper.runOnMain.
 */
package app.tasks

import android.content.Context
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.injector.CacheDurationConfigurer
import app.injector.NetworkCoroutine
import app.injector.VideoSniffer
import app.injector.VideoTaskCoroutine
import app.network.ResultDeferred
import app.request.PostRequest
import app.threading.CoroutineHelper
import com.blankj.utilcode.util.JsonUtils
import dv.ixvevan.strong.main.HomePageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

// Loads both home page lists in parallel and binds them on the main thread
fun loadHomePage(
    homePageView: HomePageView,
    dataUrl: String,
    listUrl: String,
    dataList: RecyclerView,
    context: Context,
    recommendList: RecyclerView,
): suspend CoroutineScope.() -> Unit = {
    val dataConfig = CacheConfigLambda(dataUrl, 0)
    val dataRequest = ResultDeferred(async(Dispatchers.IO + SupervisorJob()) {
        val request = PostRequest()
        // The config must run before execute so that the URL, the one-day cache and the JSON body
        // are in place.
        dataConfig.invoke(request)
        request.execute()
    })

    val listConfig = CacheConfigLambda(listUrl, 1)
    val listRequest = ResultDeferred(async(Dispatchers.IO + SupervisorJob()) {
        // This request starts before the first result is awaited, so both requests overlap. Each
        // has its own SupervisorJob rather than the caller's job, so cancelling the caller leaves
        // them running.
        val request = PostRequest()
        listConfig.invoke(request)
        request.execute()
    })
    val dataJSON = dataRequest.await() as String
    val listJSON = listRequest.await() as String
    val homePage = homePageView.parseJson(dataJSON)
    val recommendRes = homePageView.parseJson(listJSON)

    CoroutineHelper.runOnMain(
        HomeListsCoroutine(dataList, context, homePage, recommendList, recommendRes, homePageView)
    )
}

// Fetches the resource link, loads the resource and hands it to the sniffer on the main thread
fun loadSniffer(
    key: String,
    iv: String,
    videoSniffer: VideoSniffer,
    view: WebView,
    videoInitScript: String,
    searchInitScript: String,
): suspend CoroutineScope.() -> Unit = {
    val configurer = CacheDurationConfigurer(key, iv, 0)
    val config = ResultDeferred(async(Dispatchers.IO + SupervisorJob()) {
        val request = PostRequest()
        configurer.invoke(request)
        request.execute()
    }).await()

    val resourceLink = JsonUtils.getString(config as String, "data")!!
    if (resourceLink.isNotEmpty()) {
        // Type 3 gives a GET request cached for two hours, keyed by the link itself.
        val resourceConfig = CacheConfigLambda(resourceLink, 3)
        val result = ResultDeferred(async(Dispatchers.IO + SupervisorJob(),
            block = NetworkCoroutine(resourceLink, resourceConfig, 0))).await()
        // The sniffer is started on the main thread because it works with the WebView.
        CoroutineHelper.runOnMain {
            VideoTaskCoroutine(
                videoSniffer,
                view,
                videoInitScript,
                searchInitScript,
                result as String
            ).run()
        }
    }
}
