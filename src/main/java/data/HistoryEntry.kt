package data

/** One visited page of the history: its URL, its title and when it was last visited (ms since the epoch). */
data class HistoryEntry(
    val url: String,
    val title: String,
    val lastTimeVisited: Long = 0L,
)
