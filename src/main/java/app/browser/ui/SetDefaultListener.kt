package app.browser.ui

/** The "set as default browser" button of the default-browser dialog. */
fun interface SetDefaultListener {
    fun onSetDefault()
}
