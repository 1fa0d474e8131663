// Stand-in for an internal name of Google datatransport (not served by Maven Central): the SQLite event store under the names its metrics and cleanup tasks use.
package app.eventstore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.persistence.EventStoreConfig
import app.persistence.StoreFunction

class SqlEventStore(
    helper: SQLiteOpenHelper,
    clock: Clock,
    config: EventStoreConfig,
    appNamespaceProvider: inject.Provider<*>,
) : app.persistence.EventStore(helper, clock, config, appNamespaceProvider), EventStore, ClientHealthStore {

    fun openDatabase(): SQLiteDatabase = getDatabase()

    fun inTransaction(function: StoreFunction): Any? = runInTransaction(function)

    companion object {
        /** Runs [function] on [cursor] and closes it. */
        @JvmStatic
        fun tryWithCursor(cursor: Cursor, function: StoreFunction): Any? = cursor.use { function.apply(it) }
    }
}
