/*
 * Compile-time string keys. Some share a value, so those constants are interchangeable wherever
 * they are used.
 */
package app.config

/** Analytics parameter names. */
object FlagStrings {
    const val FLAG_PAGE = "flag_page"
    const val FLAG_RESOURCE = "flag_resource"
    const val RESOURCE_NAME = "resource_name"
    const val RESOURCE_URL = "resource_url"
    const val SITE_URL = "site_url"
    const val paramKey = "param"
    /**
     * Same text as RESOURCE_URL, and siteUrlKey matches SITE_URL in the same way.
     */
    const val resourceUrlKey = "resource_url"
    const val siteUrlKey = "site_url"
    /**
     * Equals ResourceStrings.TASK_RENAME.
     */
    const val textNN = "task_rename"
    const val urlKey = "url"
    const val valueKey = "value"
}
