package dv.ixvevan.strong.main

/**
 * The addresses of the app's web pages (terms of use, privacy policy): [url] puts a page name under the site's address.
 * The site's address is not in this code, so it is empty here and the page name stands alone.
 */
enum class K(val base: String) {
    GO("");

    fun url(page: String): String = base + page
}
