/*
 * Fetches media JSON for the page's last ESPN URL on the IO dispatcher, pulls the playlist URL,
 * thumbnail and name out of data.VOD, and builds a video description JSON string from them. The
 * playlist URL and then the finished JSON go into the two shared refs before both refs are handed,
 * with the page, to SaveRefsCoroutine.
 */
package app.webclient

import com.blankj.utilcode.util.JsonUtils
import com.bumptech.glide.f_2
import com.google.android.gms.internal.ads.hk
import app.util.CoroutineHelper
import deferred.DeferredResult
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import coroutines.CoroutineLauncher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * Extracts ThMedia media information and builds the video description JSON from it.
 */
class MediaInfoResolver(
    private val pageInfo: LightningWebClient,
    private val playlistUrlRef: Ref.ObjectRef<String>,
    private val resultRef: Ref.ObjectRef<String>,
    private val headers: String
) {

    suspend fun resolve(scope: CoroutineScope) {
        val input = pageInfo.lastEspnUrl
        // Runs under its own SupervisorJob, and resolve suspends at the await below until the
        // result arrives.
        val asyncResult = CoroutineLauncher.async(
            scope,
            Dispatchers.IO + SupervisorJob(),
            hk(input, null, 1),
            2
        )
        // Any result that is not a String throws ClassCastException here.
        val json = DeferredResult(asyncResult).await() as String

        // Each step parses the string returned by the previous one, so data must hold VOD, which
        // holds the source and image objects.
        val playListA = JsonUtils.getString(json, "data")
        val playList = JsonUtils.getString(playListA, "VOD")
        val source = JsonUtils.getString(playList, "source")
        val image = JsonUtils.getString(playList, "image")
        val urlRefS = JsonUtils.getString(source, "url")
        // a/playlist.m3u8 becomes a/index-f5-v1-a1.m3u8, while URLs without that text pass through
        // unchanged.
        val urlRef = urlRefS.replace("playlist.m3u8", "index-f5-v1-a1.m3u8")
        // Set before the response is built, because the m3u8_url field reads it back from the ref.
        playlistUrlRef.element = urlRef
        val urlImg = JsonUtils.getString(image, "url")
        val playListName = JsonUtils.getString(playList, "name")
        val playListDescription = JsonUtils.getString(playList, "description")

        f_2.l("ThMediaJs -> log = ${playlistUrlRef.element}", "dlpTAG")
        f_2.l("ThMediaJs -> log = $urlImg", "dlpTAG")
        f_2.l("ThMediaJs -> log = $playListName", "dlpTAG")
        f_2.l("ThMediaJs -> log = $playListDescription", "dlpTAG")

        // The headers value is inserted raw, not quoted, so it must already be valid JSON. The
        // other fields are quoted and escaped as JSON strings.
        val response = """
                {
                "web_url": ${JSONObject.quote(pageInfo.currentUrl)},
                "name": ${JSONObject.quote(playListName)},
                "headers": $headers,
                "thumbnail_url": ${JSONObject.quote(urlImg)},
                "video_duration": "",
                "video_url_list": [
                        {
                            "m3u8_url": ${JSONObject.quote(playlistUrlRef.element)},
                            "size": "",
                            "quality": "",
                            "format": ""
                        }
                    ]
                }
            """.trimIndent()
        resultRef.element = response

        // Runs only after both refs hold their final values.
        CoroutineHelper.execute(SaveRefsCoroutine(pageInfo, playlistUrlRef, resultRef, null))
    }
}
