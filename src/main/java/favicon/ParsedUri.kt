package favicon

/** A page address reduced to its scheme and host (both present), the key of its favicon file. */
data class ParsedUri(val scheme: String, val host: String)
