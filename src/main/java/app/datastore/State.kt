package app.datastore

/**
 * The states of a data store's in-memory cache (the project's copy of the library's internal state):
 * EmptyState before the first read, ReadyState with the value read, LoadingState when the read
 * failed (it carries the exception), ErrorState once the store is closed for good.
 */
sealed class State

object EmptyState : State()

class ReadyState(val value: Any?) : State()

class LoadingState(val exception: Throwable) : State()

class ErrorState(val exception: Throwable) : State()
