package app.core2

/** Keys and clean-up for the values that the settings and the HTTP caches keep. */
object StateKeys {
    /** The key the cache factories read (no particular key). */
    @JvmField
    val defaultKey: String = ""

    /** The text as it is stored: without the blanks around it. */
    @JvmStatic
    fun sanitize(text: String): String = text.trim()
}
