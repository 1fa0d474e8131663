package app.config

/** Keys of the values kept in the MMKV store. */
object ConfigStrings {
    const val firstPageVisitKey = "first_page_visit"
    const val guideDialogKey = "guide_dialog"
    const val languageKey = "language"
    const val ratingShownTimeKey = "rating_shown_time"
    const val secondPageVisitKey = "second_page_visit"
}
