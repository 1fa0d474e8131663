package history

import data.HistoryEntry
import io.reactivex.Completable
import io.reactivex.Single

/** The store of visited pages. */
interface HistoryRepository {

    /** Deletes every entry. */
    fun clearHistory(): Completable

    /** Deletes the entries of this URL. */
    fun deleteHistoryEntry(url: String): Completable

    /** Records a visit of this URL now (a new entry, or the existing one updated). */
    fun visitHistoryEntry(url: String, title: String?): Completable

    /** The entries whose URL or title contains the query, most recent first. */
    fun findHistoryEntriesContaining(query: String): Single<List<HistoryEntry>>

    /** The hundred most recent entries, most recent first. */
    fun lastHundredVisitedHistoryEntries(): Single<List<HistoryEntry>>
}
