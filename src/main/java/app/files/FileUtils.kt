package app.files

/** Path text helpers. */
object FileUtils {
    /** The two parts joined, e.g. a package name and ".fileprovider", or a name and ".lck". */
    @JvmStatic
    fun concat(first: String?, second: String?): String = (first ?: "") + (second ?: "")
}
