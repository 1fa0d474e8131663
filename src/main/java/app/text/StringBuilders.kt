package app.text

/** StringBuilder factory that callers chain on. */
object StringBuilders {
    @JvmStatic
    fun create(start: String?): StringBuilder = StringBuilder().append(start)
}
