package taskexecutor

import android.os.Handler
import app.download.tasks.ServiceHolder
import java.util.concurrent.Executor

/** Runs each task on the main thread through the task executor's handler (ServiceHolder kind 21, [kind] 0). */
class MainThreadExecutor(private val owner: ServiceHolder, private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        (owner.second as Handler).post(command)
    }
}
