/*
 * Runnable that does one of two jobs chosen by kind, with owner cast to the matching type. Kind 0
 * compares a millisecond value from a zzl holder with the current clock and calls zzl.zze once
 * that value has passed. Any other kind runs a Room invalidation refresh: under the database read
 * lock and inside a write transaction it collects the flagged table ids, then, after the lock is
 * released, hands that set to each observer in the tracker's observerMap.
 */
package app.invalidation

import android.database.sqlite.SQLiteException
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.internal.appset.zzl
import androidx.room.InvalidationTracker
import androidx.room.callback
import androidx.room.database
import androidx.room.isReady
import androidx.room.observerMap
import androidx.room.onInvalidated
import androidx.room.openHelper
import androidx.room.pendingRefresh
import androidx.room.readWriteLock
import androidx.room.writableDatabase
import androidx.room.InvalidationObserver

class TableInvalidationTask(
    val owner: Any,
    val kind: Int
) : Runnable {

    /**
     * Meant to run inside the transaction opened by run; reads every log row with invalidated = 1
     * and takes column 0 as the table id, so rows flagged for ids 2 and 5 give {2, 5}, and
     * repeated ids collapse in the set.
     */
    fun queryInvalidatedTableIds(): Set<Int> {
        val tracker = owner as InvalidationTracker
        val invalidatedIds = mutableSetOf<Int>()
        val query = SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")
        tracker.database.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                val tableId = cursor.getInt(0)
                invalidatedIds.add(tableId)
            }
        }
        // The tracker callback is executed only when at least one id was found; an empty result
        // returns without touching it.
        return if (invalidatedIds.isNotEmpty()) {
            checkNotNull(tracker.callback)
            val callback = requireNotNull(tracker.callback)
            callback.execute()
            invalidatedIds
        } else {
            invalidatedIds
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val holder = owner as zzl
                val expiresAt = holder.zza()
                // A value of -1 skips both the clock read and the zze call.
                if (expiresAt != -1L) {
                    val systemClock = DefaultClock.getInstance()
                    val currentMillis = systemClock.currentTimeMillis()
                    if (currentMillis > expiresAt) {
                        zzl.zze(holder.a)
                    }
                }
            }
            else -> {
                val tracker = owner as InvalidationTracker
                val readLock = tracker.database.readWriteLock.readLock()
                var invalidatedTables = emptySet<Int>()
                
                // The early returns below still pass through finally, so the read lock is released
                // on every path.
                readLock.lock()
                try {
                    if (!tracker.isReady()) return
                    // Clears the pending flag atomically; if it was already false, this run stops
                    // without querying.
                    if (!tracker.pendingRefresh.compareAndSet(true, false)) return
                    if (tracker.database.openHelper().writableDatabase().inTransaction()) return
                    
                    val transaction = tracker.database.openHelper().writableDatabase()
                    transaction.beginTransaction()
                    try {
                        invalidatedTables = queryInvalidatedTableIds()
                        transaction.setTransactionSuccessful()
                    } finally {
                        transaction.endTransaction()
                    }
                } catch (e: IllegalStateException) {
                    // Ignore
                } catch (e: SQLiteException) {
                    // Ignore
                } finally {
                    readLock.unlock()
                }
                
                // A failed or skipped refresh leaves invalidatedTables empty, so no observer is
                // called; notification happens outside the read lock.
                if (invalidatedTables.isNotEmpty()) {
                    val trackerObj = owner as InvalidationTracker
                    // Holding the map's monitor keeps code that also synchronizes on it from
                    // changing the map during iteration.
                    synchronized(trackerObj.observerMap) {
                        val iterator = trackerObj.observerMap.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next() as Map.Entry<*, *>
                            val observer = entry.value as InvalidationObserver
                            observer.onInvalidated(invalidatedTables)
                        }
                    }
                }
            }
        }
    }
}
