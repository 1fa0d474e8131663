package downloads

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The browser's own download list: table download (id, url, title, size). DataLoadTask kind 10 reads it newest first. */
class ReceiverRegistry(context: Context) : SQLiteOpenHelper(context, "downloadManager", null, 1) {

    /** One row of the download table. */
    data class Entry(val url: String, val title: String, val contentSize: String)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE download (id INTEGER PRIMARY KEY, url TEXT, title TEXT, size TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS download")
        onCreate(db)
    }

    fun database(): SQLiteDatabase = writableDatabase

    companion object {
        @JvmStatic
        fun fromCursor(cursor: Cursor): Entry = Entry(
            cursor.getString(cursor.getColumnIndexOrThrow("url")) ?: "",
            cursor.getString(cursor.getColumnIndexOrThrow("title")) ?: "",
            cursor.getString(cursor.getColumnIndexOrThrow("size")) ?: ""
        )
    }
}
