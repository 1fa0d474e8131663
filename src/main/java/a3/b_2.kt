package a3

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.query.DownloadEntity
import app.db.query.EntryDao
import db.AppDatabaseOpenDelegate

/** The insertion adapter of EntryDao: inserts (or replaces) one download task row. */
class b_2(database: RoomDatabase) : EntityInsertionAdapter<DownloadEntity>(database) {

    override fun createQuery(): String = EntryDao.INSERT_SQL

    override fun bind(statement: SupportSQLiteStatement, entity: DownloadEntity) {
        EntryDao.bindEntity(statement, entity)
    }

    /** Acquires the shared statement. */
    fun a(): SupportSQLiteStatement = acquire()

    /** Binds the entity's values to the statement. */
    fun n(statement: SupportSQLiteStatement, entity: DownloadEntity?) {
        bind(statement, entity!!)
    }

    /** Releases the shared statement. */
    fun j(statement: SupportSQLiteStatement) {
        release(statement)
    }
}
