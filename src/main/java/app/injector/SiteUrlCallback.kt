/*
 * Stores a site URL in the VideoSniffer's pageEvent, then posts that same event object on the
 * default EventBus so subscribers read the new URL.
 */
package app.injector

import org.greenrobot.eventbus.EventBus

class SiteUrlCallback(private val bridge: VideoSniffer, private val method: Int) : (String) -> Unit {
    override fun invoke(p1: String) = when (method) {
        0 -> {
            bridge.pageEvent.siteUrl = p1
            EventBus.getDefault().post(bridge.pageEvent)
        }
        else -> {
            bridge.pageEvent.siteUrl = p1
            EventBus.getDefault().post(bridge.pageEvent)
        }
    }
}
