/*
 * Keeps the allow-list in one SQLite table through SQLiteOpenHelper; each add or remove opens the
 * writable database and matches rows by exact url text. An upgrade drops the table and creates it
 * again, so any stored rows are lost.
 */
package allowlist

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The ad-block allow-list: table allowList (id, url, created). */
class AllowListDatabase(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

  override fun onCreate(db: SQLiteDatabase) {
    db.execSQL("CREATE TABLE allowList (id INTEGER PRIMARY KEY, url TEXT, created INTEGER)")
  }

  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    db.execSQL("DROP TABLE IF EXISTS allowList")
    onCreate(db)
  }

  fun database(): SQLiteDatabase = writableDatabase

  /** Adds [entry] unless its host is already on the list. */
  fun addAllowListItem(entry: AllowListEntry) {
    val db = database()
    // The lookup for an existing row is limited to one result and keeps the same url from being
    // stored twice, since the table has no unique constraint.
    db.query("allowList", arrayOf("id"), "url = ?", arrayOf(entry.url), null, null, null, "1").use { cursor ->
      if (cursor.moveToFirst()) return
    }
    val values = ContentValues()
    values.put("url", entry.url)
    values.put("created", entry.timeCreated)
    db.insert("allowList", null, values)
  }

  /** Removes [entry]'s host from the list. */
  fun removeAllowListItem(entry: AllowListEntry) {
    database().delete("allowList", "url = ?", arrayOf(entry.url))
  }

  companion object {
    const val DATABASE_NAME = "allowListManager"
    const val DATABASE_VERSION = 1
  }
}
