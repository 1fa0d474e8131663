package constants

/** Analytics event names of the browser screen. */
object AnalyticsEvents {
    const val DOWNLOAD_START = "download_start"
}
