/*
 * Does one of two jobs chosen by state: state 0 turns a parsed video's URL list into TaskModel
 * entries and posts them on EventBus, and state 1 hands a WebView with the key and URLs to the
 * sniffer's injectJs. Each item gets a name, a local path, a resource URL, a frame image and a
 * size, while items with neither a direct nor an m3u8 URL are left out. The finally block removes
 * the key from the sniffer's fetchedUrls and posts the event, so both happen even when an item
 * throws.
 */
package app.injector

import android.net.Uri
import android.webkit.WebView
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.s_2
import dv.ixvevan.strong.extra.parser.ParserVideo
import dv.ixvevan.strong.sniffer.TaskModel
import app.tasks.model.DownloadPaths
import events.PageEvent as PageSource
import app.files.ImageLoader
import util.parseDigits
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.RegexOption
import kotlin.text.Regex

/*
 组件对象的解析和加载监测
 */
class VideoTaskCoroutine private constructor(
    val state: Int,
    val input: Any,
    val parser: VideoSniffer,
    val key: String,
    val url: String,
    val masterUrl: String,
) {
    /**
     * State 0, so run parses the given video.
     */
    constructor(video: ParserVideo, parser: VideoSniffer, key: String, url: String, masterUrl: String) :
        this(0, video, parser, key, url, masterUrl)

    /**
     * State 1, so run injects script into the given WebView.
     */
    constructor(parser: VideoSniffer, view: WebView, key: String, url: String, masterUrl: String) :
        this(1, view, parser, key, url, masterUrl)

    suspend fun run() {
        when (state) {
            0 -> parseVideo(input as ParserVideo)
            else -> parser.injectJs(input as WebView, key, url, masterUrl)
        }
    }

    /*
    解析播放链接对应的资源
     */
    private suspend fun parseVideo(video: ParserVideo) {
        val context = parser.context
        val fetchedUrls = parser.fetchedUrls
        val taskModels = ArrayList<TaskModel>()
        try {
            for (item in video.video_url_list) {
                // This parsed number drives the m3u8 size estimate below; at 0 or less the remote
                // size lookup is used instead.
                val quality = item.quality.parseDigits()
                com.bumptech.glide.f_2.k(video.toString(), "parserVideo")
                val taskModel = TaskModel()
                taskModel.siteUrl = url
                taskModel.quality = item.quality
                taskModel.thumbnailUrl = video.thumbnail_url
                taskModel.durationText = video.video_duration
                taskModel.groupId = video.group_id
                // An empty name becomes the host matched by Config.regHost plus "_" and a
                // timestamp; when nothing matches, the template writes "null" for the domain.
                taskModel.resourceName = video.name.ifEmpty {
                    // 防止命名相同
                    val sdf = SimpleDateFormat("yyyyMMddHHmmSS", Locale.getDefault())
                    s_2.a
                    val fileName = sdf.format(Date(System.currentTimeMillis()))
                    // If Uri.parse or the regex throws, the error is logged and the bare timestamp
                    // becomes the name.
                    try {
                        val uri = Uri.parse(url)
                        val regex = Regex(Config.regHost, RegexOption.IGNORE_CASE)
                        val domain = regex.find(uri.host ?: "")?.value?.removeSuffix("/")
                        "${domain}_$fileName"
                    } catch (e: Exception) {
                        com.blankj.utilcode.util.g_2.c("dlpTAG", 6, arrayOf<Any?>("GetDomainTask, ${e.message}"))
                        fileName
                    }
                }

                // 缓存路径
                var url = ""
                // This local url shadows the field for the loop body, and a direct video_url wins
                // over m3u8_url; the path joins the cache directory, name, quality and current
                // millis, e.g. name_720_<millis>.
                if (item.video_url.isNotEmpty()) {
                    taskModel.localPath = com.bumptech.glide.e_2.B(context) + taskModel.resourceName
                            .plus("_").plus(item.quality)
                            .plus("_").plus(System.currentTimeMillis())
                    url = item.video_url
                } else if (item.m3u8_url.isNotEmpty()) {
                    val name = video.name.ifEmpty {
                        ""
                    }
                    // The m3u8 path is keyed by the name's hash, so items of one video share it;
                    // an empty name hashes to 0.
                    val hash = name.hashCode().toString()
                    // 转换路径
                    taskModel.localPath = DownloadPaths.buildMp4Path(
                        context, hash, item.m3u8_url, 0, 0, item.quality,
                    )
                    // 播放链接
                    taskModel.masterUrl = masterUrl
                    taskModel.isM3u8 = true
                    url = item.m3u8_url
                }
                taskModel.resourceUrl = url
                // Only items with a URL get a frame, a size and a place in the list.
                if (url.isNotEmpty()) {
                    // 视频长度、缩略图
                    taskModel.bitmap = ImageLoader.extractVideoFrame(context, Uri.parse(url))
                    taskModel.resourceLength = if (taskModel.isM3u8 && quality > 0) {
                        // 估算 m3u8 总大小
                        parser.estimateM3u8Size(quality, taskModel)
                    } else parser.getRemoteVideoSize(taskModel.resourceUrl)
                    taskModel.toString()
                    taskModels.add(taskModel)
                }
            }
        } catch (e: Exception) {
            // a failing item stops parsing; the tasks collected so far are still published below
        } finally {
            // Outside the loop, url is the class field again; the event carries it with the tasks
            // collected so far, which may be empty.
            fetchedUrls.remove(key)
            com.blankj.utilcode.util.c_2.b().toJson(taskModels)
            EventBus.getDefault().post(PageSource(url, taskModels))
        }
    }

}
