package events

import dv.ixvevan.strong.sniffer.TaskModel

/** Videos found on the page at [pageUrl] (none when the list is null). */
class PageEvent(var pageUrl: String, videos: ArrayList<TaskModel>?) {
    var videos: ArrayList<TaskModel> = videos ?: ArrayList()

    /** The sniffer's callbacks name the page URL so. */
    var siteUrl: String
        get() = pageUrl
        set(value) {
            pageUrl = value
        }
}
