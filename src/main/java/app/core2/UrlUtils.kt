package app.core2

import android.util.Patterns
import android.webkit.URLUtil
import java.util.Locale
import java.util.regex.Pattern

/** The browser's URL rules: internal pages and turning typed text into a URL or a search. */
object UrlUtils {

    /** The placeholder of the search text in a search URL. */
    const val QUERY_PLACE_HOLDER = "%s"

    private val ACCEPTED_URI_SCHEMA: Pattern =
        Pattern.compile("(?i)((?:http|https|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)")

    /** A page the browser makes itself (home, bookmarks, history, downloads). */
    @JvmStatic
    fun isSpecialUrl(url: String?): Boolean =
        url != null && url.startsWith("file://") && (url.endsWith("bookmarks.html") || url.endsWith("downloads.html")
                || url.endsWith("history.html") || url.endsWith("homepage.html"))

    @JvmStatic
    fun isBookmarkUrl(url: String?): Boolean = url != null && url.startsWith("file://") && url.endsWith("bookmarks.html")

    @JvmStatic
    fun isInternalUrl(url: String?): Boolean = url == null || url == "about:blank" || isSpecialUrl(url)

    /**
     * Turns what the user typed into the URL to load: a URL with a scheme as it is, something that
     * looks like a web address with "http://" added, anything else as a search with [searchUrl],
     * where [QUERY_PLACE_HOLDER] stands for the text.
     */
    @JvmStatic
    fun smartUrl(url: String, searchUrl: String): String {
        val inUrl = url.trim()
        val hasSpace = inUrl.indexOf(' ') != -1
        val matcher = ACCEPTED_URI_SCHEMA.matcher(inUrl)
        if (matcher.matches()) {
            val scheme = matcher.group(1) ?: ""
            val lcScheme = scheme.lowercase(Locale.ROOT)
            val fixed = if (lcScheme != scheme) lcScheme + matcher.group(2) else inUrl
            return if (hasSpace && Patterns.WEB_URL.matcher(fixed).matches()) fixed.replace(" ", "%20") else fixed
        }
        if (!hasSpace && Patterns.WEB_URL.matcher(inUrl).matches()) {
            return URLUtil.guessUrl(inUrl)
        }
        return URLUtil.composeSearchUrl(inUrl, searchUrl, QUERY_PLACE_HOLDER) ?: (searchUrl.replace(QUERY_PLACE_HOLDER, inUrl))
    }
}
