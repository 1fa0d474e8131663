package events

import dv.ixvevan.strong.sniffer.TaskModel

/**
 * Asks the browser screen to start the demo download of the guide entry (BrowserActivity.onGuideDownload): posted as
 * [TaskEvent] once the tutorial has added its sample task to the downloads.
 */
open class GuideDownloadEvent(val resource: TaskModel)
