/*
 * Compile-time string constants shared across screens. Each value is the snake_case text of its
 * name, and call sites inline it, so changing one alters the string those callers pass only once
 * they are rebuilt. TASK_RENAME has the same text as FlagStrings.textNN, so the two cannot be told
 * apart once passed on.
 */
package app.config

/** Analytics event names and store keys used by the screens. */
object ResourceStrings {
    const val BOOKMARK_CLICK = "bookmark_click"
    const val KEY_SUBSCRIBE_DOWNLOAD_REASON_DIALOG_SHOWN = "key_subscribe_download_reason_dialog_shown"
    const val PERMISSION_DENIED = "permission_denied"
    const val SETTINGS_CLICK = "settings_click"
    const val SHARE_CLICK = "share_click"
    /**
     * Not the same string as AnalyticsEvents.TASK_SITE_OPEN, whose words run in the other order.
     */
    const val TASK_OPEN_SITE = "task_open_site"
    const val TASK_PATH = "task_path"
    const val TASK_REMOVE = "task_remove"
    const val TASK_RENAME = "task_rename"
    const val TASK_SHARE = "task_share"
    const val bookmarkDrawerEvent = "bookmark_drawer_event"
    const val dialogAltEvent = "dialog_alt_event"
    const val dialogEvent = "dialog_event"
    const val eventName = "event_name"
    const val resourceSheetEvent = "resource_sheet_event"
    const val searchClearEvent = "search_clear_event"
    const val tabDrawerEvent = "tab_drawer_event"
    const val taskPausedEvent = "task_paused_event"
    const val taskStartedEvent = "task_started_event"
    /**
     * textQ through textY keep their short names as they stand; their values follow the same
     * name-to-snake_case rule.
     */
    const val textQ = "text_q"
    const val textS = "text_s"
    const val textW = "text_w"
    const val textY = "text_y"
    const val userGuideEvent = "user_guide_event"
}
