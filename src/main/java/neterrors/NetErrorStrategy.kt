package neterrors

/** Handles the error of a network request (AppGlobals.defaultStore; NetErrorHandler shows it as a toast). */
interface NetErrorStrategy {
    fun onError(e: Throwable)
}
