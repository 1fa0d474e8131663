package events

import dv.ixvevan.strong.sniffer.TaskModel

/** Videos found on the page at [pageUrl] (none when the list is null). */
class PageEvent(var pageUrl: String, videos: ArrayList<TaskModel>?) {
    var videos: ArrayList<TaskModel> = videos ?: ArrayList()
}
