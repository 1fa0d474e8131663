package holders

import android.content.Context
import app.tasks2.TaskUndoneFragment

/** What a Downloading-page row click needs (CallbackDispatcher 3): the page, if any, and a context. */
class TaskHolder(
    @JvmField val fragment: TaskUndoneFragment?,
    @JvmField val context: Context
)
