/*
 * Keeps visited pages in one SQLite table and answers the HistoryRepository calls with Rx
 * Completable or Single values. Their work runs when subscribed, on whichever scheduler the caller
 * chooses. All calls share one lazily opened writable database. A visit updates the rows already
 * stored for its URL, or inserts a new row when there are none. Reads are ordered newest first and
 * turned into HistoryEntry objects through fromCursor.
 */
package history

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import data.HistoryEntry
import io.reactivex.Completable
import io.reactivex.Single

/** The history store: one SQLite table "history" of visited pages (url, title, time). */
class HistoryDbHelper(application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION), HistoryRepository {

    /** The open database. */
    val database: SQLiteDatabase by lazy { writableDatabase }

    fun database(): SQLiteDatabase = database

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, $KEY_URL TEXT, $KEY_TITLE TEXT, " +
                "$KEY_TIME_VISITED INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A version change drops the table and all its rows, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    override fun clearHistory(): Completable = Completable.fromAction {
        // A null where clause deletes every row.
        database.delete(TABLE, null, null)
    }

    override fun deleteHistoryEntry(url: String): Completable = Completable.fromAction {
        database.delete(TABLE, "$KEY_URL = ?", arrayOf(url))
    }

    override fun visitHistoryEntry(url: String, title: String?): Completable = Completable.fromAction {
        visitNow(url, title)
    }

    /** Records a visit of this URL now. */
    fun visitNow(url: String, title: String?) {
        val values = ContentValues().apply {
            put(KEY_TITLE, title ?: "")
            put(KEY_TIME_VISITED, System.currentTimeMillis())
        }
        // update returns the number of rows changed. Zero means the URL isn't stored yet, so the
        // URL is added to the same values and inserted. If a URL is stored twice, both rows get
        // the new title and time.
        if (database.update(TABLE, values, "$KEY_URL = ?", arrayOf(url)) == 0) {
            values.put(KEY_URL, url)
            database.insert(TABLE, null, values)
        }
    }

    override fun findHistoryEntriesContaining(query: String): Single<List<HistoryEntry>> = Single.fromCallable {
        // The query is wrapped in % for a substring LIKE, so any % or _ it contains acts as a
        // wildcard. At most five rows come back.
        val search = "%$query%"
        readAll(database.query(TABLE, null, "$KEY_TITLE LIKE ? OR $KEY_URL LIKE ?", arrayOf(search, search),
            null, null, "$KEY_TIME_VISITED DESC", "5"))
    }

    override fun lastHundredVisitedHistoryEntries(): Single<List<HistoryEntry>> = Single.fromCallable {
        // The limit passed is 100, so older rows never reach callers.
        readAll(database.query(TABLE, null, null, null, null, null, "$KEY_TIME_VISITED DESC", "100"))
    }

    /**
     * Counts the rows without loading them.
     */
    fun count(): Long = DatabaseUtils.queryNumEntries(database, TABLE)

    /**
     * The cursor is closed when reading ends or throws. The sequence stops at the first false
     * moveToNext, so an empty result gives an empty list.
     */
    private fun readAll(cursor: Cursor): List<HistoryEntry> = cursor.use { c ->
        generateSequence { if (c.moveToNext()) fromCursor(c) else null }.toList()
    }

    companion object {
        const val DATABASE_NAME = "historyManager"
        const val DATABASE_VERSION = 1
        const val TABLE = "history"
        const val KEY_ID = "id"
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_TIME_VISITED = "time"

        /** Reads the entry at the cursor's row. */
        @JvmStatic
        fun fromCursor(cursor: Cursor): HistoryEntry = HistoryEntry(
            cursor.getString(cursor.getColumnIndexOrThrow(KEY_URL)) ?: "",
            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE)) ?: "",
            cursor.getLong(cursor.getColumnIndexOrThrow(KEY_TIME_VISITED)),
        )
    }
}
