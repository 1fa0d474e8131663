package datastate

/**
 * App copy of a data store's in-memory states: not read yet ([UnInitialized]), read ([LoadedData],
 * with the [version] it was read at), failed ([ReadFailed]) or closed ([FinalState]).
 */
sealed class DataState(@JvmField val version: Int)

object UnInitialized : DataState(-1)

class LoadedData(@JvmField val value: Any?, @JvmField val hashCode: Int, version: Int) : DataState(version)

class ReadFailed(@JvmField val readException: Throwable, version: Int) : DataState(version)

class FinalState(@JvmField val finalException: Throwable) : DataState(Int.MAX_VALUE)
