package app.errors

/** The string/exception helper, under the package this caller names. */
typealias ExceptionUtils = text.ExceptionUtils
