package app.threading

/** The main-thread coroutine helper, under the package this caller names. */
typealias CoroutineHelper = app.util.CoroutineHelper
