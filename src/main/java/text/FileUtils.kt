package text

/** String joins used to build file names and file URLs. */
object FileUtils {
  /** [name] followed by [suffix] (e.g. an extension). */
  @JvmStatic
  fun appendSuffix(name: String, suffix: String): String = name + suffix

  /** The [parts] joined as they are, in order. */
  @JvmStatic
  fun joinPath(vararg parts: String?): String = parts.joinToString("") { it ?: "null" }

  /** [dir] + [name] + [suffix], as the download paths are built. */
  @JvmStatic
  fun buildPath(dir: String?, name: String?, suffix: String?): String = joinPath(dir, name, suffix)
}
