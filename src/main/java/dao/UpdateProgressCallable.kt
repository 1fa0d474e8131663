package dao

import app.db.query.EntryDao
import java.util.concurrent.Callable

/** Stores the bytes downloaded so far of the task with this resource URL; answers the rows changed. */
class UpdateProgressCallable(
    private val dao: EntryDao,
    private val downloaded: Long,
    private val key: String?,
) : Callable<Int> {
    override fun call(): Int = dao.updateProgress(downloaded, key)
}
