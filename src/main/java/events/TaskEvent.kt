package events

import app.db.query.DownloadEntity
import app.download.tasks.BackendRequest

/**
 * Posted on the EventBus when a download task row was created (the guide video's); the browser screen takes it as
 * the [GuideDownloadEvent] of that task (one event under two names).
 */
class TaskEvent(@JvmField val entity: DownloadEntity) : GuideDownloadEvent(BackendRequest.toTaskModel(entity))
