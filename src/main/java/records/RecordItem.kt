package records

/** One downloaded file on the downloads page: its file name, extension and source address. */
data class RecordItem(val name: String, val extension: String, val url: String)
