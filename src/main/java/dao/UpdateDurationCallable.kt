package dao

import app.db.query.EntryDao
import java.util.concurrent.Callable

/** Kind 0 stores the duration (ms) of the task with this resource URL; answers the rows changed. */
class UpdateDurationCallable(
    private val dao: EntryDao,
    private val duration: Int,
    private val key: String?,
    private val kind: Int,
) : Callable<Int> {
    override fun call(): Int = when (kind) {
        else -> dao.updateDuration(duration.toLong(), key)
    }
}
