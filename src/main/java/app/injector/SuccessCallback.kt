/*
 * Forwards the source URL, URL and JSON from VideoDownloadJsBridge.onVideoListFetched, in that
 * order, to VideoSniffer.handleVideoJson.
 */
package app.injector

class SuccessCallback(private val bridge: VideoSniffer, private val method: Int) : (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) = when (method) {
        0 -> bridge.handleVideoJson(p1, p2, p3)
        else -> bridge.handleVideoJson(p1, p2, p3)
    }
}
