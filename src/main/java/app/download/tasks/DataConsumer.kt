package app.download.tasks

import app.db.query.DownloadEntity
import app.tasks2.TaskDoneFragment
import io.reactivex.functions.Consumer
import org.apache.log4j.Logger

/**
 * The answer of the Downloaded page's load (ServiceHolder kind 0): kind 0 shows the rows the query answered in the
 * page's list, kind 1 logs the error.
 */
class DataConsumer(private val kind: Int, private val holder: ServiceHolder) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (kind == 1) {
            (holder.first as Logger).error("loading the finished tasks failed", value as? Throwable)
            return
        }
        val page = holder.second as TaskDoneFragment
        page.tasks.clear()
        (value as List<*>).forEach { page.tasks.add(BackendRequest.toTaskModel(it as DownloadEntity)) }
        page.adapter?.notifyDataSetChanged()
        if (page.view != null) {
            page.updateViews()
        }
    }
}
