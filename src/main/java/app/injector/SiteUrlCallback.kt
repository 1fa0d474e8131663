package app.injector

import wi.d_2

class SiteUrlCallback(private val bridge: VideoSniffer, private val method: Int) : (String) -> Unit {
    override fun invoke(p1: String) = when (method) {
        0 -> {
            bridge.pageEvent.siteUrl = p1
            d_2.b().e(bridge.pageEvent)
        }
        else -> {
            bridge.pageEvent.siteUrl = p1
            d_2.b().e(bridge.pageEvent)
        }
    }
}
