package app.datastore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A data store's cache: stateHolder keeps the last state; update reads the data again (under the
 * lock when asked) and puts the result in the cache, a failed read as LoadingState.
 */
class DataStoreImpl<T>(private val read: suspend () -> T) {

    val stateHolder = MutableStateFlow<State>(EmptyState)

    private val lock = Mutex()

    suspend fun update(suspend: Boolean) {
        if (suspend) lock.withLock { readIntoCache() } else readIntoCache()
    }

    private suspend fun readIntoCache() {
        stateHolder.value = try {
            ReadyState(read())
        } catch (e: Throwable) {
            LoadingState(e)
        }
    }
}
