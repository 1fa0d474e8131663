package events

/** Asks the main screen to open the given URL in a new foreground tab. */
class OpenSiteUrlEvent(val siteUrl: String)
