package work

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.SystemIdInfo

/** The insertion adapter of the work database, picked by kind; kind 2 inserts (or replaces) a SystemIdInfo row. */
class InsertAdapter(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any?>(database) {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, value: Any?) {
        val info = value as SystemIdInfo
        if (info.workSpecId == null) statement.bindNull(1) else statement.bindString(1, info.workSpecId)
        statement.bindLong(2, info.systemId.toLong())
    }
}
