package data

/**
 * One visited page of the history: its URL, its title and when it was last visited (ms since the epoch). It is the
 * history screen's stored item, keyed by its URL (the delete action's filter matches rows by that key).
 */
data class HistoryEntry(
    val url: String,
    val title: String,
    val lastTimeVisited: Long = 0L,
) : app.database.StoredItem(url)
