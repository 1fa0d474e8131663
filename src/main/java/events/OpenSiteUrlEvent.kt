package events

/** Opens [siteUrl] in a new tab of the browser screen. */
class OpenSiteUrlEvent(val siteUrl: String)
