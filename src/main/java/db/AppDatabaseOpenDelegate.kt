/*
 * Defines the on-disk schema Room uses for AppDatabase: one download_task table with 27 columns,
 * created and dropped through the Delegate hooks. Opening the database forwards to
 * AppDatabase.onDatabaseOpened. Schema validation returns a valid result without reading the
 * database.
 */
package db

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import dv.ixvevan.strong.extra.data.AppDatabase

/** The schema of [AppDatabase]: one table of download tasks, one row per resource URL. */
class AppDatabaseOpenDelegate(private val database: AppDatabase) : RoomOpenHelper.Delegate(VERSION) {

    /**
     * CREATE_TABLE uses IF NOT EXISTS, so running it over an existing table leaves that table and
     * its rows unchanged.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onDatabaseOpened(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)

    companion object {
        const val VERSION = 1
        const val TABLE = "download_task"

        /** The columns, in the order of [app.db.query.DownloadEntity]'s main fields. */
        @JvmField
        val COLUMNS = arrayOf(
            "id", "resourceUrl", "siteUrl", "resourceType", "resourceName", "resourceLength", "localPath",
            "downloadedLength", "status", "duration", "durationText", "masterUrl", "width", "height", "bitrate",
            "read", "completeTime", "createTime", "checked", "message", "isM3u8", "groupId", "quality",
            "thumbnailUrl", "selected", "note", "createdAt",
        )

        // resourceUrl is UNIQUE, so a second row with the same URL violates the constraint. The
        // numeric counters are NOT NULL and default to 0, while completeTime, createTime and
        // createdAt may be null.
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS $TABLE (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, resourceUrl TEXT UNIQUE, siteUrl TEXT, resourceType TEXT, " +
            "resourceName TEXT, resourceLength INTEGER NOT NULL DEFAULT 0, localPath TEXT, " +
            "downloadedLength INTEGER NOT NULL DEFAULT 0, status INTEGER NOT NULL DEFAULT 0, " +
            "duration INTEGER NOT NULL DEFAULT 0, durationText TEXT, masterUrl TEXT, width INTEGER NOT NULL DEFAULT 0, " +
            "height INTEGER NOT NULL DEFAULT 0, bitrate INTEGER NOT NULL DEFAULT 0, read INTEGER NOT NULL DEFAULT 0, " +
            "completeTime INTEGER, createTime INTEGER, checked INTEGER NOT NULL DEFAULT 0, message TEXT, " +
            "isM3u8 INTEGER NOT NULL DEFAULT 0, groupId TEXT, quality TEXT, thumbnailUrl TEXT, " +
            "selected INTEGER NOT NULL DEFAULT 0, note TEXT, createdAt INTEGER)"

        // Removes every row but keeps the table. Because id is AUTOINCREMENT, SQLite does not
        // reuse ids issued before the delete.
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }
}
