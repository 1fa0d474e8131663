package app.db.room

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/** A pooled Room query with its bound arguments: [acquire] takes the argument count first, then the SQL. */
class RoomStatement private constructor(private val query: RoomSQLiteQuery) : SupportSQLiteQuery by query {

    fun bindNull(index: Int) = query.bindNull(index)

    fun bindLong(index: Int, value: Long) = query.bindLong(index, value)

    fun bindString(index: Int, value: String) = query.bindString(index, value)

    /** Returns the query to Room's pool. */
    fun release() = query.release()

    override fun bindTo(statement: SupportSQLiteProgram) = query.bindTo(statement)

    companion object {
        @JvmStatic
        fun acquire(argumentCount: Int, sql: String): RoomStatement = RoomStatement(RoomSQLiteQuery.acquire(sql, argumentCount))
    }
}
