package app.result

/** The data store's states, as named by the task callers (the classes are in app.datastore). */
typealias State = app.datastore.State
typealias ErrorState = app.datastore.ErrorState
