/*
 * Compile-time key strings, each the snake_case text of its name.
 */
package app.config

/** Analytics parameter names. */
object AnalyticsParams {
    const val NAME = "name"
    const val SITE = "site"
    const val URL = "url"
    const val SEARCH_ENGINE_NAME = "search_engine_name"
}
