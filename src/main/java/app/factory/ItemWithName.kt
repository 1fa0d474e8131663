package app.factory

/** A named item, such as one host read from a hosts file. */
data class ItemWithName(val name: String)
