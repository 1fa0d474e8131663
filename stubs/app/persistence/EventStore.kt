// Stand-in for an internal name of Google datatransport (not served by Maven Central): the SQLite store of events that wait for upload; only the members the app's holders call.
package app.persistence

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Base64
import app.datatransport.Encoding
import app.metrics.DropReason
import app.priority.PriorityMapping
import app.transport.TransportContext

open class EventStore(
    @JvmField val helper: SQLiteOpenHelper,
    @JvmField val clock: Clock,
    @JvmField val config: EventStoreConfig,
    @JvmField val appNamespaceProvider: inject.Provider<*>,
) {
    /** The wall clock of the store. */
    fun interface Clock {
        fun getTime(): Long
    }

    fun getDatabase(): SQLiteDatabase = helper.writableDatabase

    /** Runs [function] with the database inside one transaction and answers its result. */
    fun runInTransaction(function: StoreFunction): Any? {
        val db = getDatabase()
        db.beginTransaction()
        try {
            val result = function.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /** Adds [count] to the dropped events of [logSource] for [reason]. */
    fun recordDropped(count: Long, reason: DropReason, logSource: String) {
        runInTransaction(StoreFunction { o ->
            val db = o as SQLiteDatabase
            val args = arrayOf(logSource, reason.number.toString())
            val exists = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)
                .use { it.count > 0 }
            if (exists) {
                db.execSQL(
                    "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    arrayOf<Any>(count, logSource, reason.number)
                )
            } else {
                val values = ContentValues()
                values.put("log_source", logSource)
                values.put("reason", reason.number)
                values.put("events_dropped_count", count)
                db.insert("log_event_dropped", null, values)
            }
            null
        })
    }

    companion object {
        @JvmField
        val DEFAULT_ENCODING = Encoding("proto")

        /** The row id of [context] in transport_contexts, or null. */
        @JvmStatic
        fun findTransportContextId(db: SQLiteDatabase, context: TransportContext): Long? {
            val extras = context.extras
            val selection = StringBuilder("backend_name = ? and priority = ?")
            val args = ArrayList<String>()
            args.add(context.backendName)
            args.add(PriorityMapping.toInt(context.priority).toString())
            if (extras != null) {
                selection.append(" and extras = ?")
                args.add(Base64.encodeToString(extras, 0))
            } else {
                selection.append(" and extras is null")
            }
            return db.query("transport_contexts", arrayOf("_id"), selection.toString(), args.toTypedArray(), null, null, null)
                .use { if (it.moveToNext()) it.getLong(0) else null }
        }
    }
}
