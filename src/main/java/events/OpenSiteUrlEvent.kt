package events

/** Asks the main screen to open a site's page (a task's site from the download lists); MainActivity listens. */
class OpenSiteUrlEvent(@JvmField val url: String?) {
    val siteUrl: String? get() = url
}
