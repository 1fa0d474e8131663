package app.db.query

import java.util.concurrent.Callable

/** A DAO call run later: kind 1 sets the status of the task with the given resource URL and answers the rows changed. */
class ObserveCallable(
    private val dao: EntryDao_Impl,
    private val value: Int,
    private val key: String?,
    private val kind: Int,
) : Callable<Int> {
    override fun call(): Int = when (kind) {
        else -> (dao as EntryDao).updateStatusNow(value, key)
    }
}
