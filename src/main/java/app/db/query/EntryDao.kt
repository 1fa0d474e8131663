/*
 * Reads, inserts and updates download rows through a Room database handed in at construction. The
 * two lookups bind one nullable key as the only query argument, map the first result row column by
 * column into a DownloadEntity, and return null when no row matches. insert goes through the
 * insertion adapter and updateEntry through the shared statement in statement13; each runs inside
 * a transaction that is marked successful only after its statement returns. observe does no work
 * until its Single is subscribed. Every blocking method asserts it is off the main thread, so
 * callers must run them on a background thread.
 */
package app.db.query

import a3.b_2
import a3.f_2

import android.database.Cursor

import androidx.room.SharedSQLiteStatement

import converter.DateConverter

import dv.ixvevan.strong.extra.data.AppDatabase

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import io.reactivex.Single

import app.support.ResourceUtils

import androidx.room.RoomDatabase

/** Room data access for download entries. */
open class EntryDao_Impl(appDatabase: AppDatabase) {
    /**
     * The Room database that every method queries or writes through; each blocking method calls
     * assertNotMainThread on it before touching the data.
     */
    @JvmField val database: RoomDatabase
    /**
     * Used by insert, which takes a statement from it with a() and hands that statement back
     * through j() whether or not the insert succeeds.
     */
    @JvmField val insertionAdapter: b_2
    @JvmField val statement20: f_2
    @JvmField val statement23: f_2
    @JvmField val statement26: f_2
    @JvmField val statement11: f_2
    @JvmField val statement12: f_2
    /**
     * Used in updateEntry as a Room SharedSQLiteStatement that takes two bind arguments.
     */
    @JvmField val statement13: f_2
    @JvmField val statement15: f_2
    @JvmField val statement16: f_2
    @JvmField val statement17: f_2

    init {
        database = appDatabase
        insertionAdapter = b_2(appDatabase)
        f_2(appDatabase, 19)
        statement20 = f_2(appDatabase, 20)
        f_2(appDatabase, 21)
        f_2(appDatabase, 22)
        statement23 = f_2(appDatabase, 23)
        f_2(appDatabase, 24)
        f_2(appDatabase, 25)
        statement26 = f_2(appDatabase, 26)
        statement11 = f_2(appDatabase, 11)
        statement12 = f_2(appDatabase, 12)
        statement13 = f_2(appDatabase, 13)
        f_2(appDatabase, 14)
        statement15 = f_2(appDatabase, 15)
        statement16 = f_2(appDatabase, 16)
        statement17 = f_2(appDatabase, 17)
        f_2(appDatabase, 18)
    }

    /**
     * Runs a one-argument query and returns the first matching row as a DownloadEntity, or null
     * when the cursor is empty; any rows after the first are ignored.
     */
    fun findEntry(key: String?): DownloadEntity? {
        ResourceUtils.decode("", "")
        // Borrows a pooled query sized for one bind argument; it must be handed back with release,
        // which the finally below does.
        val query = RoomSQLiteQuery.acquire(ResourceUtils.decode("", ""), 1)
        // SQLite bind positions start at 1, and a null key is bound as SQL NULL rather than as a
        // string.
        if (key == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, key)
        }
        val db = database
        // Throws if called on the main thread, unless the database was built to allow main-thread
        // queries.
        db.assertNotMainThread()
        // The false argument opens the cursor without copying it, and null means the query has no
        // cancellation signal.
        val cursor: Cursor = DBUtil.query(db, query, false, null)
        val entity: DownloadEntity? = try {
            // Each column index is looked up by name once before any row is read;
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks that
            // column, and the finally still closes the cursor.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val etagIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val retriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val chunksIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val pausedIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val wifiOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val startedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val finishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val ownerIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            // moveToFirst returns false on an empty result, which yields null instead of an
            // entity.
            if (cursor.moveToFirst()) {
                val result = DownloadEntity()
                result.id = cursor.getInt(idIndex)
                // Text columns are checked with isNull first, so SQL NULL becomes a Kotlin null
                // rather than being read through getString.
                if (cursor.isNull(keyIndex)) {
                    result.key = null
                } else {
                    result.key = cursor.getString(keyIndex)
                }
                if (cursor.isNull(labelIndex)) {
                    result.label = null
                } else {
                    result.label = cursor.getString(labelIndex)
                }
                if (cursor.isNull(urlIndex)) {
                    result.url = null
                } else {
                    result.url = cursor.getString(urlIndex)
                }
                if (cursor.isNull(pathIndex)) {
                    result.path = null
                } else {
                    result.path = cursor.getString(pathIndex)
                }
                // id, size, status, retries, chunks and flags are read with no null check, so
                // these columns are treated as non-null.
                result.size = cursor.getLong(sizeIndex)
                if (cursor.isNull(hashIndex)) {
                    result.hash = null
                } else {
                    result.hash = cursor.getString(hashIndex)
                }
                // createdAt and updatedAt are built straight from the stored long as milliseconds
                // since the epoch, with no null check; a stored 1000 becomes one second after the
                // epoch.
                result.createdAt = java.util.Date(cursor.getLong(createdAtIndex))
                result.status = cursor.getInt(statusIndex)
                result.updatedAt = java.util.Date(cursor.getLong(updatedAtIndex))
                if (cursor.isNull(etagIndex)) {
                    result.etag = null
                } else {
                    result.etag = cursor.getString(etagIndex)
                }
                result.retries = cursor.getInt(retriesIndex)
                result.chunks = cursor.getInt(chunksIndex)
                result.flags = cursor.getInt(flagsIndex)
                // Booleans are stored as integers and any non-zero value counts as true, so 0 maps
                // to false while both 1 and 2 map to true.
                result.paused = cursor.getInt(pausedIndex) != 0
                result.wifiOnly = cursor.getInt(wifiOnlyIndex) != 0
                // Unlike createdAt, these nullable timestamps go through DateConverter, which is
                // handed null when the column is NULL.
                result.startedAt = DateConverter.fromTimestamp(if (cursor.isNull(startedAtIndex)) null else cursor.getLong(startedAtIndex))
                result.finishedAt = DateConverter.fromTimestamp(if (cursor.isNull(finishedAtIndex)) null else cursor.getLong(finishedAtIndex))
                if (cursor.isNull(noteIndex)) {
                    result.note = null
                } else {
                    result.note = cursor.getString(noteIndex)
                }
                if (cursor.isNull(ownerIndex)) {
                    result.owner = null
                } else {
                    result.owner = cursor.getString(ownerIndex)
                }
                if (cursor.isNull(tagIndex)) {
                    result.tag = null
                } else {
                    result.tag = cursor.getString(tagIndex)
                }
                if (cursor.isNull(extraIndex)) {
                    result.extra = null
                } else {
                    result.extra = cursor.getString(extraIndex)
                }
                result
            } else {
                null
            }
        } finally {
            // Runs on the found, empty and throwing paths alike, so neither the cursor nor the
            // pooled query is leaked.
            cursor.close()
            query.release()
        }
        return entity
    }

    /**
     * Follows the same steps and column mapping as findEntry: one nullable key bound at position
     * 1, the first row mapped into a DownloadEntity, null on no match, and the cursor closed and
     * query released in finally.
     */
    fun lookupEntry(key: String?): DownloadEntity? {
        ResourceUtils.decode("", "")
        val query = RoomSQLiteQuery.acquire(ResourceUtils.decode("", ""), 1)
        if (key == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, key)
        }
        val db = database
        db.assertNotMainThread()
        val cursor: Cursor = DBUtil.query(db, query, false, null)
        val entity: DownloadEntity? = try {
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val etagIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val retriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val chunksIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val pausedIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val wifiOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val startedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val finishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val ownerIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            val extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, ResourceUtils.decode("", ""))
            // Only the first row is mapped; an empty result returns null.
            if (cursor.moveToFirst()) {
                val result = DownloadEntity()
                result.id = cursor.getInt(idIndex)
                if (cursor.isNull(keyIndex)) {
                    result.key = null
                } else {
                    result.key = cursor.getString(keyIndex)
                }
                if (cursor.isNull(labelIndex)) {
                    result.label = null
                } else {
                    result.label = cursor.getString(labelIndex)
                }
                if (cursor.isNull(urlIndex)) {
                    result.url = null
                } else {
                    result.url = cursor.getString(urlIndex)
                }
                if (cursor.isNull(pathIndex)) {
                    result.path = null
                } else {
                    result.path = cursor.getString(pathIndex)
                }
                result.size = cursor.getLong(sizeIndex)
                if (cursor.isNull(hashIndex)) {
                    result.hash = null
                } else {
                    result.hash = cursor.getString(hashIndex)
                }
                result.createdAt = java.util.Date(cursor.getLong(createdAtIndex))
                result.status = cursor.getInt(statusIndex)
                result.updatedAt = java.util.Date(cursor.getLong(updatedAtIndex))
                if (cursor.isNull(etagIndex)) {
                    result.etag = null
                } else {
                    result.etag = cursor.getString(etagIndex)
                }
                result.retries = cursor.getInt(retriesIndex)
                result.chunks = cursor.getInt(chunksIndex)
                result.flags = cursor.getInt(flagsIndex)
                // Any non-zero stored value maps to true here as well.
                result.paused = cursor.getInt(pausedIndex) != 0
                result.wifiOnly = cursor.getInt(wifiOnlyIndex) != 0
                result.startedAt = DateConverter.fromTimestamp(if (cursor.isNull(startedAtIndex)) null else cursor.getLong(startedAtIndex))
                result.finishedAt = DateConverter.fromTimestamp(if (cursor.isNull(finishedAtIndex)) null else cursor.getLong(finishedAtIndex))
                if (cursor.isNull(noteIndex)) {
                    result.note = null
                } else {
                    result.note = cursor.getString(noteIndex)
                }
                if (cursor.isNull(ownerIndex)) {
                    result.owner = null
                } else {
                    result.owner = cursor.getString(ownerIndex)
                }
                if (cursor.isNull(tagIndex)) {
                    result.tag = null
                } else {
                    result.tag = cursor.getString(tagIndex)
                }
                if (cursor.isNull(extraIndex)) {
                    result.extra = null
                } else {
                    result.extra = cursor.getString(extraIndex)
                }
                result
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return entity
    }

    /**
     * Inserts one entity inside its own transaction and returns the value of executeInsert, which
     * Room's statement reports as the new row ID, or -1 if the insert failed.
     */
    fun insert(entity: DownloadEntity?): Long {
        val db = database
        db.assertNotMainThread()
        db.beginTransaction()
        val rowId: Long = try {
            val adapter = insertionAdapter
            val statement = adapter.a()
            // The inner finally gives the statement back to the adapter with j even when binding
            // or executing throws, and this happens before the outer finally ends the transaction.
            val id = try {
                adapter.n(statement, entity)
                statement.executeInsert()
            } finally {
                adapter.j(statement)
            }
            // Reached only if executeInsert returned; an exception skips this call, so
            // endTransaction rolls the insert back and the exception propagates.
            db.setTransactionSuccessful()
            id
        } finally {
            db.endTransaction()
        }
        return rowId
    }

    /**
     * Single.fromCallable runs nothing until subscription and runs the callable again on each
     * subscription, so the subscriber's scheduler decides which thread does the work.
     */
    fun observe(value: Int, key: String?): Single<Int> {
        val callable = ObserveCallable(this, value, key, 1)
        return Single.fromCallable(callable)
    }

    /**
     * Binds value at position 1 and key at position 2 of the shared statement and runs it once
     * inside a transaction; the changed-row count from executeUpdateDelete is discarded.
     */
    fun updateEntry(value: Int, key: String?) {
        val db = database
        db.assertNotMainThread()
        val sharedStatement: SharedSQLiteStatement = statement13
        // acquire borrows the shared compiled statement; it must be returned with release so later
        // calls can reuse it, which the finally below does after the transaction ends.
        val statement = sharedStatement.acquire()
        // The Int is widened for binding, so 3 is bound as 3L.
        statement.bindLong(1, value.toLong())
        if (key == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, key)
        }
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            // Marked successful only after executeUpdateDelete returns; if it throws,
            // endTransaction rolls the change back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            sharedStatement.release(statement)
        }
    }
}
