package events

/** Posted on the EventBus when a download task changes: its resource URL, its new status and the bytes downloaded. */
class DownloadEvent @JvmOverloads constructor(
    @JvmField val resourceUrl: String?,
    @JvmField val status: Int,
    @JvmField val downloadedLength: Long = 0L,
) {
    val url: String? get() = resourceUrl
    val key: String? get() = resourceUrl
    val state: Int get() = status
    val kind: Int get() = status
}
