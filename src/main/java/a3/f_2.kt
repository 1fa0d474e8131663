package a3

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import db.AppDatabaseOpenDelegate.Companion.TABLE

/** The shared update/delete statements of EntryDao, picked by kind; each takes its values as parameters. */
class f_2(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = when (kind) {
        // status, downloadedLength by resource URL
        19 -> "UPDATE $TABLE SET status = ?, downloadedLength = ? WHERE resourceUrl = ?"
        // completeTime by resource URL
        20 -> "UPDATE $TABLE SET completeTime = ? WHERE resourceUrl = ?"
        // downloadedLength by resource URL
        21 -> "UPDATE $TABLE SET downloadedLength = ? WHERE resourceUrl = ?"
        // duration by resource URL
        22 -> "UPDATE $TABLE SET duration = ? WHERE resourceUrl = ?"
        // delete by resource URL
        23 -> "DELETE FROM $TABLE WHERE resourceUrl = ?"
        // name and path by resource URL
        24 -> "UPDATE $TABLE SET resourceName = ?, localPath = ? WHERE resourceUrl = ?"
        // resource length by resource URL
        25 -> "UPDATE $TABLE SET resourceLength = ? WHERE resourceUrl = ?"
        // delete by id
        26 -> "DELETE FROM $TABLE WHERE id = ?"
        // status by resource URL
        else -> "UPDATE $TABLE SET status = ? WHERE resourceUrl = ?"
    }
}
