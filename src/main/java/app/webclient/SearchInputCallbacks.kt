package app.webclient

/** Told when the address bar is touched while it does not have the focus yet. */
interface SearchInputCallbacks {
    fun onPreFocus() {}
}
