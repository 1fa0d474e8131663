package app.db.query

import java.util.concurrent.Callable

/**
 * A task-table statement run when called, picked by kind: kind 0 deletes the row of a resource
 * URL (the Downloaded page's delete) and answers the rows deleted.
 */
class TaskQuery(
    @JvmField val dao: EntryDao,
    @JvmField val resourceUrl: String?,
    @JvmField val kind: Int
) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        else -> dao.delete(resourceUrl)
    }
}
