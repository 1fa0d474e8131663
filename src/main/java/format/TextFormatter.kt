package format

/** Small string-building helpers. */
object TextFormatter {
    /** Appends [prefix] and [text] to [builder] and answers the whole text. */
    @JvmStatic
    fun appendAndBuild(prefix: String, text: String?, builder: StringBuilder): String =
        builder.append(prefix).append(text).toString()
}
