package events

import dv.ixvevan.strong.sniffer.TaskModel

/** Asks the browser screen to show the download guide for a found resource. */
class GuideDownloadEvent(val resource: TaskModel)
