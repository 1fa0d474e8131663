package events

import dv.ixvevan.strong.sniffer.TaskModel

/**
 * Posted when the sniffer is done with a page: the page's URL and the videos found on it
 * (empty when it found none or failed).
 */
class PageEvent(var pageUrl: String, videos: ArrayList<TaskModel>?) {
    val videos: ArrayList<TaskModel> = videos ?: ArrayList()

    /** The sniffer's callbacks name the page URL so. */
    var siteUrl: String
        get() = pageUrl
        set(value) {
            pageUrl = value
        }
}
