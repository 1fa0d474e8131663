package preview

/** An image preview page: the HTML template the image URL and base URL are filled into. */
class PreviewPage(val templateHtml: String)
