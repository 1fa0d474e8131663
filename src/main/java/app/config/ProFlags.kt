package app.config

/** Analytics parameter names of the rename event. */
object ProFlags {
    const val textA = "site_url"
    const val textB = "resource_url"
    const val textC = "value"
}
