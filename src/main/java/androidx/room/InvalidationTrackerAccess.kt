package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock

/*
 * Reads of the invalidation tracker's package-private state for the app's copy of its refresh
 * task (app.invalidation.TableInvalidationTask).
 */

/** The database the tracker watches. */
val InvalidationTracker.database: RoomDatabase get() = mDatabase

/** Whether the tracker's table is set up (it is, once the database is open). */
fun InvalidationTracker.isReady(): Boolean = ensureInitialization()

/** Set while a refresh is asked for and not yet run. */
val InvalidationTracker.pendingRefresh: AtomicBoolean get() = mPendingRefresh

/** The statement that clears the invalidated flags, once the tracker is set up. */
val InvalidationTracker.callback: SupportSQLiteStatement? get() = mCleanupStatement

/** The observers, keyed by the app's observer; each value is the tracker's wrapper. */
val InvalidationTracker.observerMap: androidx.arch.core.internal.SafeIterableMap<InvalidationTracker.Observer, *> get() = mObserverMap

/** Tells one of [observerMap]'s wrappers which table ids changed. */
fun Any.onInvalidated(tableIds: Set<Int>) {
    (this as InvalidationTracker.ObserverWrapper).notifyByTableInvalidStatus(tableIds)
}

/** The database's close lock, whose read side a refresh holds. */
val RoomDatabase.readWriteLock: CloseLock get() = CloseLock(closeLock)

/** The read side of a database's close lock. */
class CloseLock(private val lock: Lock) {
    fun readLock(): Lock = lock
}

fun RoomDatabase.openHelper(): SupportSQLiteOpenHelper = openHelper

fun SupportSQLiteOpenHelper.writableDatabase(): SupportSQLiteDatabase = writableDatabase

/** The type under which the refresh task sees one of [observerMap]'s wrappers. */
typealias InvalidationObserver = Any
