package app.network

import kotlinx.coroutines.Deferred

/** The result of a request started with async: await gives the response body. */
class ResultDeferred<T>(private val deferred: Deferred<T>) {
    suspend fun await(): T = deferred.await()
}
