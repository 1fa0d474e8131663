package helpers

/** String helpers of the browser. */
object FileUtils {
    /** The search URL with the placeholder of the text appended: "https://…?q=" + "%s". */
    @JvmStatic
    fun resolveFormat(base: String?, placeholder: String): String = (base ?: "") + placeholder
}
