/*
 * Builds one Room database of download tasks on first use, guarded by a lock, and it allows
 * queries on the main thread. All four dao accessors return the same EntryDao from getDao. The
 * open delegate calls onDatabaseOpened so the invalidation tracker and open callbacks run.
 * clearAllTables empties the tables in one transaction, then checkpoints and vacuums.
 */
package dv.ixvevan.strong.extra.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.query.EntryDao
import db.AppDatabaseOpenDelegate
import db.AutoMigrationSpec

/** The app's Room database of download tasks; [AppDatabase_Impl] is its generated implementation. */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getDao(): EntryDao

    fun entryDao(): EntryDao = getDao()

    fun downloadDao(): EntryDao = getDao()

    fun taskDao(): EntryDao = getDao()

    fun resourceDao(): EntryDao = getDao()

    /** Room 2.4's auto-migration hooks, which the implementation overrides; no auto-migrations here. */
    open fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

    open fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    /** Called by the open delegate once the database is open, as Room's generated code does. */
    fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL(AppDatabaseOpenDelegate.DELETE_ALL)
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint runs after the transaction ends, and VACUUM is skipped while an outer
            // transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    companion object {
        const val DATABASE_NAME = "download_tasks.db"

        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context?): AppDatabase {
            // The volatile read skips the lock once built; the second check inside synchronized
            // keeps two threads from building two databases.
            instance?.let { return it }
            return synchronized(this) {
                // The context is needed only on the first call; a null there throws.
                instance ?: Room.databaseBuilder(context!!.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
