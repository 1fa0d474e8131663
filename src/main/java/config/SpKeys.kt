package config

/** Keys of the main screen's stored state (rating prompt and bottom-tab tips). */
object SpKeys {
    const val LAST_RATING_TIME = "last_rating_time"
    const val RATING_INTERVAL = "rating_interval"
    const val LAST_FINISHED_VIEW_TIME = "last_finished_view_time"
    const val FINISHED_TIP_SHOWN = "finished_tip_shown"
    const val PROGRESS_TIP_SHOWN = "progress_tip_shown"
}
