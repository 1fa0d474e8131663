package events

import app.db.query.DownloadEntity

/** Posted on the EventBus when a download task row was created (the guide video's). */
class TaskEvent(@JvmField val entity: DownloadEntity)
