package browser

/** What the address bar shows for a loaded page. */
enum class SearchBoxDisplayChoice { DOMAIN, URL, TITLE }
