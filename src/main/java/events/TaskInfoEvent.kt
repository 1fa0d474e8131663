package events

/** Posted on the EventBus with the stream details of a download task: its size, site, playlist, resource and quality. */
class TaskInfoEvent(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val siteUrl: String?,
    @JvmField val masterUrl: String?,
    @JvmField val resourceUrl: String?,
    @JvmField val quality: String?,
)
