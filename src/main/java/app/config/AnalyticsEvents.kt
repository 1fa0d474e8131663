/*
 * Compile-time string constants, so each call site inlines the literal text and a change only
 * takes effect where that code is rebuilt.
 */
package app.config

/** Analytics event names. */
object AnalyticsEvents {
    const val DOWNLOAD_START = "download_start"
    const val SITE_CLICK = "site_click"
    /**
     * The word order differs from ResourceStrings.TASK_OPEN_SITE ("task_open_site"), so the two
     * strings are distinct values.
     */
    const val TASK_SITE_OPEN = "task_site_open"
    const val RATE_CLICK = "rate_click"
    const val TERMS_CLICK = "terms_click"
    const val VIEW_HISTORY_CLICK = "view_history_click"
    const val SEARCH_ENGINE_CLICK = "search_engine_click"
    const val SEARCH_ENGINE_CHANGE = "search_engine_change"
    const val CLEAR_CACHE_CLICK = "clear_cache_click"
    const val CLEAR_HISTORY = "clear_history"
    const val FEEDBACK_CLICK = "feedback_click"
}
