package deferred

import kotlinx.coroutines.Deferred

/** Awaits the result of an async job (the value of a [Deferred]). */
class DeferredResult<T>(@JvmField val deferred: Deferred<T>) {
    suspend fun await(): T = deferred.await()
}
