/*
 * Reads and writes download-task rows for callers that run off the main thread. Lookups go through
 * queryList, which binds its arguments to a pooled Room query and maps each cursor row with
 * readEntity. Updates go through execute, which binds arguments to a statement taken from one of
 * the shared f_2 holders and runs it in its own transaction. bindEntity and INSERT_SQL must follow
 * the same column order, and readEntity reads columns by name, so a row with missing columns still
 * loads.
 */
package app.db.query

import a3.f_2
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import db.AppDatabaseOpenDelegate.Companion.COLUMNS
import db.AppDatabaseOpenDelegate.Companion.TABLE
import dv.ixvevan.strong.extra.data.AppDatabase
import io.reactivex.Single
import java.util.Date

/** The DAO of download tasks that every caller uses: the generated [EntryDao_Impl] plus the queries its callers call. */
class EntryDao(appDatabase: AppDatabase) : EntryDao_Impl(appDatabase) {

    /** Sets status (1) and downloaded length (2) of the task whose resource URL is bound at 3. */
    @JvmField val upsertStatement: f_2 = f_2(appDatabase, 19)
    /**
     * The next fields are bound by their callers in this order: dateStatement (epoch millis or
     * NULL, key), progressStatement (downloaded, key), durationStatement (duration, key),
     * deleteStatement (key), renameStatement (name, path, key) and statusStatement (status, key).
     */
    private val dateStatement = f_2(appDatabase, 20)
    private val progressStatement = f_2(appDatabase, 21)
    private val durationStatement = f_2(appDatabase, 22)
    private val deleteStatement = f_2(appDatabase, 23)
    private val renameStatement = f_2(appDatabase, 24)
    private val statusStatement = f_2(appDatabase, 13)

    /**
     * Gives the first row whose resourceUrl equals key, or null if none matches. A null key binds
     * NULL, and in SQL "= NULL" matches no row, so the result is null.
     */
    fun findById(key: String?): DownloadEntity? = findOne("SELECT * FROM $TABLE WHERE resourceUrl = ? LIMIT 1", key)

    /**
     * The id is widened to Long so queryList binds it as a number rather than as text.
     */
    fun findById(id: Int): DownloadEntity? =
        queryList("SELECT * FROM $TABLE WHERE id = ? LIMIT 1", id.toLong()).firstOrNull()

    fun findByKey(key: String?): DownloadEntity? = findOne("SELECT * FROM $TABLE WHERE resourceUrl = ? LIMIT 1", key)

    fun findByUrl(url: String?): DownloadEntity? = findOne("SELECT * FROM $TABLE WHERE resourceUrl = ? LIMIT 1", url)

    /**
     * The label is bound twice, once for each placeholder, so it can match either the URL or the
     * name.
     */
    fun findByLabel(label: String?): DownloadEntity? =
        queryList("SELECT * FROM $TABLE WHERE resourceUrl = ? OR resourceName = ? LIMIT 1", label, label).firstOrNull()

    /**
     * Highest id first; an empty table gives an empty list.
     */
    fun findAll(): List<DownloadEntity> = queryList("SELECT * FROM $TABLE ORDER BY id DESC")

    /** Sets the status of the task with this resource URL. */
    fun deleteEntry(status: Int, key: String?) {
        // Runs synchronously on the calling thread and ignores the changed-row count.
        updateStatusNow(status, key)
    }

    /** Sets status and downloaded length of the task with this resource URL. */
    fun startDownload(key: String?, status: Int, downloaded: Long): Int =
        execute(upsertStatement, status.toLong(), downloaded, key)

    /**
     * A null date binds NULL; any other date binds its epoch milliseconds.
     */
    fun updateDate(key: String?, date: Date?): Int = execute(dateStatement, date?.time, key)

    fun updateProgress(downloaded: Long, key: String?): Int = execute(progressStatement, downloaded, key)

    fun updateDuration(duration: Long, key: String?): Int = execute(durationStatement, duration, key)

    fun rename(name: String?, path: String?, key: String?): Int = execute(renameStatement, name, path, key)

    fun delete(key: String?): Int = execute(deleteStatement, key)

    /**
     * Answers 0 when no row has this resource URL.
     */
    fun updateStatusNow(status: Int, key: String?): Int = execute(statusStatement, status.toLong(), key)

    /** Sets the status of the task with this resource URL when subscribed; answers the rows changed. */
    fun updateStatus(status: Int, key: String?): Single<Int> = Single.fromCallable { updateStatusNow(status, key) }

    fun updateState(status: Int, key: String?): Single<Int> = updateStatus(status, key)

    /**
     * Binds args to positions 1 to n in the order given, then commits if executeUpdateDelete
     * returns. If it throws, endTransaction runs without setTransactionSuccessful, so the change
     * is rolled back. The statement is released to shared in every case.
     */
    private fun execute(shared: f_2, vararg args: Any?): Int {
        val db = database
        // Room rejects main-thread calls here unless the database allows them.
        db.assertNotMainThread()
        val statement = shared.acquire()
        bindAll(statement, args)
        db.beginTransaction()
        try {
            val rows = statement.executeUpdateDelete()
            db.setTransactionSuccessful()
            return rows
        } finally {
            db.endTransaction()
            shared.release(statement)
        }
    }

    private fun findOne(sql: String, key: String?): DownloadEntity? = queryList(sql, key).firstOrNull()

    /**
     * Unlike bindAll, this has no Int branch: an Int argument would be bound as its text, which is
     * why findById converts to Long first.
     */
    private fun queryList(sql: String, vararg args: Any?): List<DownloadEntity> {
        // The argument count must equal the number of "?" placeholders in sql.
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, v ->
            when (v) {
                null -> query.bindNull(i + 1)
                is Long -> query.bindLong(i + 1, v)
                else -> query.bindString(i + 1, v.toString())
            }
        }
        val db = database
        db.assertNotMainThread()
        // Queries without copying the cursor and without a cancellation signal.
        val cursor = DBUtil.query(db, query, false, null)
        try {
            // Sized from the cursor's row count, so no resizing is needed while reading.
            val list = ArrayList<DownloadEntity>(cursor.count)
            while (cursor.moveToNext()) list.add(readEntity(cursor))
            return list
        } finally {
            // The cursor is closed and the query returned to Room's pool even if readEntity
            // throws.
            cursor.close()
            query.release()
        }
    }

    companion object {
        /**
         * Example: if COLUMNS were [id, resourceUrl], the SQL would be "INSERT OR REPLACE INTO
         * <table> (id,resourceUrl) VALUES (?,?)". There is one placeholder per column, so
         * bindEntity's values must follow COLUMNS order.
         */
        @JvmField
        val INSERT_SQL = "INSERT OR REPLACE INTO $TABLE (" + COLUMNS.joinToString(",") + ") VALUES (" +
            COLUMNS.joinToString(",") { "?" } + ")"

        private fun bindAll(statement: SupportSQLiteStatement, args: Array<out Any?>) {
            args.forEachIndexed { i, v ->
                when (v) {
                    // SQLite positions start at 1, so index i binds at i + 1. An Int is widened to
                    // Long; any other non-null value is bound as its toString().
                    null -> statement.bindNull(i + 1)
                    is Long -> statement.bindLong(i + 1, v)
                    is Int -> statement.bindLong(i + 1, v.toLong())
                    else -> statement.bindString(i + 1, v.toString())
                }
            }
        }

        /** Binds the entity's main fields in the order of the table's columns. */
        @JvmStatic
        fun bindEntity(statement: SupportSQLiteStatement, e: DownloadEntity) {
            // 27 values in column order. An id of 0 binds NULL. Booleans bind 1 or 0. Dates bind
            // epoch milliseconds, or NULL when absent.
            val values = arrayOf<Any?>(
                if (e.id == 0) null else e.id.toLong(), e.resourceUrl, e.siteUrl, e.resourceType, e.resourceName,
                e.resourceLength, e.localPath, e.downloadedLength, e.status.toLong(), e.duration, e.durationText,
                e.masterUrl, e.width.toLong(), e.height.toLong(), e.bitrate.toLong(), if (e.read) 1L else 0L,
                e.completeTime?.time, e.createTime?.time, if (e.checked) 1L else 0L, e.message,
                if (e.isM3u8) 1L else 0L, e.groupId, e.quality, e.thumbnailUrl, if (e.selected) 1L else 0L, e.note,
                e.createdAt?.time,
            )
            bindAll(statement, values)
        }

        /** Reads one row into an entity. */
        @JvmStatic
        fun readEntity(c: Cursor): DownloadEntity {
            // getColumnIndex gives -1 for a missing column. A missing column or a NULL value
            // yields null from s and d and 0 from l. For example, a cursor without "note" leaves
            // note null.
            fun s(n: String) = c.getColumnIndex(n).let { if (it < 0 || c.isNull(it)) null else c.getString(it) }
            fun l(n: String) = c.getColumnIndex(n).let { if (it < 0 || c.isNull(it)) 0L else c.getLong(it) }
            fun d(n: String) = c.getColumnIndex(n).let { if (it < 0 || c.isNull(it)) null else Date(c.getLong(it)) }
            val e = DownloadEntity()
            // Stored longs are narrowed with toInt for the Int fields.
            e.id = l("id").toInt()
            e.resourceUrl = s("resourceUrl")
            e.siteUrl = s("siteUrl")
            e.resourceType = s("resourceType")
            e.resourceName = s("resourceName")
            e.resourceLength = l("resourceLength")
            e.localPath = s("localPath")
            e.downloadedLength = l("downloadedLength")
            e.status = l("status").toInt()
            e.duration = l("duration")
            e.durationText = s("durationText")
            e.masterUrl = s("masterUrl")
            e.width = l("width").toInt()
            e.height = l("height").toInt()
            e.bitrate = l("bitrate").toInt()
            // Any nonzero stored value reads as true.
            e.read = l("read") != 0L
            e.completeTime = d("completeTime")
            e.createTime = d("createTime")
            e.checked = l("checked") != 0L
            e.message = s("message")
            e.isM3u8 = l("isM3u8") != 0L
            e.groupId = s("groupId")
            e.quality = s("quality")
            e.thumbnailUrl = s("thumbnailUrl")
            e.selected = l("selected") != 0L
            e.note = s("note")
            e.createdAt = d("createdAt")
            return e
        }
    }
}
