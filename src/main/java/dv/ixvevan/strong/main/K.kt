package dv.ixvevan.strong.main

/**
 * The addresses of the app's web pages (terms of use, privacy policy): [url] puts a page name under the site's address,
 * the site that the settings' privacy row names.
 */
enum class K(val base: String) {
    GO("https://vid-dl.com/");

    fun url(page: String): String = base + page
}
