package bookmarkdb

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.pairs.Bookmark
import app.pairs.EmptyReversiblePair
import app.pairs.FolderSource
import app.pairs.ReversiblePair
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The bookmark store: one SQLite table of bookmarks (url, title, folder name, position). A folder exists while
 * a bookmark lies in it; the root folder has the empty name.
 */
class BookmarkDatabase(application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION) {

    private val db: SQLiteDatabase by lazy { writableDatabase }

    /** The open database. */
    fun database(): SQLiteDatabase = db

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, $KEY_URL TEXT, $KEY_TITLE TEXT, " +
                "$KEY_FOLDER TEXT, $KEY_POSITION INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    private fun Bookmark.toValues() = ContentValues().apply {
        put(KEY_URL, url)
        put(KEY_TITLE, title)
        put(KEY_FOLDER, folder.getTarget())
        put(KEY_POSITION, id)
    }

    private fun Cursor.toBookmark(): Bookmark = Bookmark(
        getString(getColumnIndexOrThrow(KEY_URL)),
        getString(getColumnIndexOrThrow(KEY_TITLE)),
        getInt(getColumnIndexOrThrow(KEY_POSITION)),
        folderOf(getString(getColumnIndexOrThrow(KEY_FOLDER))),
    )

    private fun queryBookmarks(selection: String?, args: Array<String>?, limit: String? = null): List<Bookmark> =
        db.query(TABLE, null, selection, args, null, null, "$KEY_FOLDER, $KEY_POSITION ASC, $KEY_TITLE COLLATE NOCASE ASC, $KEY_URL ASC", limit)
            .use { c -> generateSequence { if (c.moveToNext()) c.toBookmark() else null }.toList() }

    private fun findNow(url: String): Bookmark? = queryBookmarks("$KEY_URL=?", arrayOf(url), "1").firstOrNull()

    /** Adds the bookmark unless one with its URL exists; answers whether it was added. */
    fun addBookmark(entry: Bookmark): Single<Boolean> = Single.fromCallable {
        if (findNow(entry.url) != null) {
            false
        } else {
            db.insert(TABLE, null, entry.toValues()) != -1L
        }
    }

    /** Adds each bookmark whose URL is not stored yet. */
    fun addBookmarkList(list: List<Bookmark>): Completable = Completable.fromAction {
        db.beginTransaction()
        try {
            for (entry in list) {
                if (findNow(entry.url) == null) db.insert(TABLE, null, entry.toValues())
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Deletes the bookmark with this URL; answers whether one was deleted. */
    fun deleteBookmark(entry: Bookmark): Single<Boolean> =
        Single.fromCallable { db.delete(TABLE, "$KEY_URL=?", arrayOf(entry.url)) > 0 }

    /** Stores the bookmark: replaces the one with its URL, or adds it; answers whether it was stored. */
    fun saveBookmark(entry: Bookmark): Single<Boolean> = Single.fromCallable {
        db.update(TABLE, entry.toValues(), "$KEY_URL=?", arrayOf(entry.url)) > 0 ||
            db.insert(TABLE, null, entry.toValues()) != -1L
    }

    /** Replaces the old bookmark with the new one. */
    fun editBookmark(oldBookmark: Bookmark, newBookmark: Bookmark): Completable = Completable.fromAction {
        db.update(TABLE, newBookmark.toValues(), "$KEY_URL=?", arrayOf(oldBookmark.url))
    }

    /** Renames a folder: moves its bookmarks to the new name. */
    fun renameFolder(oldName: String, newName: String): Completable = Completable.fromAction {
        db.update(TABLE, ContentValues().apply { put(KEY_FOLDER, newName) }, "$KEY_FOLDER=?", arrayOf(oldName))
    }

    /** Deletes a folder: its bookmarks move to the root folder. */
    fun deleteFolder(folderName: String): Completable = renameFolder(folderName, "")

    fun deleteAllBookmarks(): Completable = Completable.fromAction { db.delete(TABLE, null, null) }

    /** The bookmark with this URL, if any. */
    fun findBookmarkForUrl(url: String): Maybe<Bookmark> = Maybe.fromCallable { findNow(url) }

    fun isBookmark(url: String): Single<Boolean> = Single.fromCallable { findNow(url) != null }

    /** The bookmarks of one folder (the root for a null or empty name). */
    fun getBookmarksFromFolderSorted(folder: String?): Single<List<Bookmark>> =
        Single.fromCallable { queryBookmarks("$KEY_FOLDER=?", arrayOf(folder ?: "")) }

    fun getAllBookmarksSorted(): Single<List<Bookmark>> = Single.fromCallable { queryBookmarks(null, null) }

    /** The folders that hold bookmarks, sorted by name. */
    fun getFoldersSorted(): Single<List<ReversiblePair>> =
        Single.fromCallable { folderNamesNow().map { folderOf(it) } }

    fun getFolderNames(): Single<List<String>> = Single.fromCallable { folderNamesNow() }

    /** The folder names that the bookmark dialog offers. */
    val bookmarksAndFolders: Single<List<String>>
        get() = getFolderNames()

    fun count(): Long = android.database.DatabaseUtils.queryNumEntries(db, TABLE)

    private fun folderNamesNow(): List<String> =
        db.query(true, TABLE, arrayOf(KEY_FOLDER), "$KEY_FOLDER != ''", null, null, null, "$KEY_FOLDER ASC", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    companion object {
        const val DATABASE_NAME = "bookmarkManager"
        const val DATABASE_VERSION = 1
        const val TABLE = "bookmark"
        const val KEY_ID = "id"
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_FOLDER = "folder"
        const val KEY_POSITION = "position"
        const val FOLDER_PREFIX = "folder://"

        /** The folder of this name: the root folder for a blank name. */
        @JvmStatic
        fun folderOf(name: String?): ReversiblePair =
            if (name.isNullOrBlank()) EmptyReversiblePair.EMPTY else FolderSource(FOLDER_PREFIX + name, name)
    }
}
