package work

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** A shared statement of the work database, picked by kind; kind 0 deletes the SystemIdInfo row of a work spec. */
class SharedStatement(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = "DELETE FROM SystemIdInfo where work_spec_id=?"
}
