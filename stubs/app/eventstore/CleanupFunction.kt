// Stand-in for an internal name of Google datatransport (not served by Maven Central): removes the events older than the cutoff and counts them as dropped for being too old.
package app.eventstore

import android.database.sqlite.SQLiteDatabase
import app.metrics.DropReason
import app.persistence.StoreFunction

class CleanupFunction(@JvmField val store: SqlEventStore, @JvmField val cutoff: Long) : StoreFunction {
    override fun apply(o: Any?): Any? {
        val db = o as SQLiteDatabase
        val args = arrayOf(cutoff.toString())
        db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args).use {
            while (it.moveToNext()) {
                store.recordDropped(it.getInt(0).toLong(), DropReason.MESSAGE_TOO_OLD, it.getString(1))
            }
        }
        return db.delete("events", "timestamp_ms < ?", args)
    }
}
