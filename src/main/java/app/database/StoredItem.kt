package app.database

/** An item kept under a key; the request settings' filter (kind 2) picks the items whose key matches. */
open class StoredItem(val key: String?)
