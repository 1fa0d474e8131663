package constants

/** Analytics parameter names. */
object AnalyticsParams {
    const val NAME = "name"
    const val URL = "url"
}
