/*
 * Opens the blocked-hosts SQLite store at version 1; its one table keeps each host name once, as
 * the primary key.
 */
package hosts

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The blocked hosts: table hosts (name). DataLoadTask kind 7 empties it. */
class HostsDatabase(context: Context) : SQLiteOpenHelper(context, "hostsDatabase", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE hosts (name TEXT PRIMARY KEY)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // An upgrade drops the table and builds it again empty, so every stored host is lost.
        db.execSQL("DROP TABLE IF EXISTS hosts")
        onCreate(db)
    }

    fun database(): SQLiteDatabase = writableDatabase
}
