package remote

/**
 * A hosts list fetched from [url] (DispatchFunction1 kind 16: loaded with the app's OkHttp client
 * through com.kongzue.dialogx.util.views.a_2 kind 14, an empty list on failure).
 */
class ApiRepository(@JvmField val url: String) {

    /** The host names of a hosts file: the last field of each line that is not a comment. */
    fun parse(text: String): List<String> = text.lineSequence()
        .map { it.substringBefore('#').trim() }
        .filter { it.isNotEmpty() }
        .map { it.split(Regex("\\s+")).last() }
        .filter { it != "localhost" }
        .toList()
}
