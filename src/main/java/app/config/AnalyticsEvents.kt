package app.config

/** Analytics event names. */
object AnalyticsEvents {
    const val DOWNLOAD_START = "download_start"
    const val SITE_CLICK = "site_click"
    const val TASK_SITE_OPEN = "task_site_open"
}
