package export

/** One row of an exported bookmarks page: its title, link and icon file. */
data class ExportEntry(val title: String, val url: String, val iconPath: String)
