package text

/** Small string-building helpers. */
object StringHelper {
    /** Appends [prefix], [code], [middle] and [text] to [builder]. */
    @JvmStatic
    fun appendCodeAndText(code: Int, prefix: String, middle: String, text: String?, builder: StringBuilder) {
        builder.append(prefix).append(code).append(middle).append(text)
    }
}
