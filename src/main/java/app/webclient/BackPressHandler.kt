package app.webclient

/**
 * A page that may consume the back key first, such as a download list in selection mode.
 * Answers true when the page has nothing to close and the host may go back itself. A page
 * overrides either name; [onBackPressed] is the one hosts call.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean = handleBackPressed()

    fun handleBackPressed(): Boolean = true
}
