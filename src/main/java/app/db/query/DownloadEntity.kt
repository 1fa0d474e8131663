package app.db.query

import java.util.Date

/**
 * One row of the download task table. The main fields mirror [dv.ixvevan.strong.sniffer.TaskModel];
 * the Room-generated row mappers of the project read the same row under other names, kept here as fields.
 */
class DownloadEntity {
    @JvmField var id: Int = 0
    @JvmField var resourceUrl: String? = null
    @JvmField var siteUrl: String? = null
    @JvmField var resourceType: String? = null
    @JvmField var resourceName: String? = null
    @JvmField var resourceLength: Long = 0
    @JvmField var localPath: String? = null
    @JvmField var downloadedLength: Long = 0
    @JvmField var status: Int = 0
    @JvmField var duration: Long = 0
    @JvmField var durationText: String? = null
    @JvmField var masterUrl: String? = null
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    @JvmField var bitrate: Int = 0
    @JvmField var read: Boolean = false
    @JvmField var completeTime: Date? = null
    @JvmField var createTime: Date? = null
    @JvmField var checked: Boolean = false
    @JvmField var message: String? = null
    @JvmField var isM3u8: Boolean = false
    @JvmField var groupId: String? = null
    @JvmField var quality: String? = null
    @JvmField var thumbnailUrl: String? = null
    @JvmField var selected: Boolean = false
    @JvmField var note: String? = null
    @JvmField var createdAt: Date? = null
    /** Where a guide's demo progress starts and ends: the downloaded and the total length. */
    var startTime: Long get() = downloadedLength; set(value) { downloadedLength = value }
    var endTime: Long get() = resourceLength; set(value) { resourceLength = value }

    /** The task key: its resource URL. */
    var key: String?
        get() = resourceUrl
        set(value) { resourceUrl = value }

    /** The task label: its resource name. */
    var label: String?
        get() = resourceName
        set(value) { resourceName = value }

    /** When the task finished (else when it was created): the date the finished list compares. */
    val date: Date
        get() = completeTime ?: createTime ?: Date(0)

    /** The state of the task: its status. */
    val state: Int
        get() = status

    // The same row as the generated row mappers name it.
    @JvmField var url: String? = null
    @JvmField var path: String? = null
    @JvmField var size: Long = 0
    @JvmField var hash: String? = null
    @JvmField var updatedAt: Date? = null
    @JvmField var etag: String? = null
    @JvmField var retries: Int = 0
    @JvmField var chunks: Int = 0
    @JvmField var flags: Int = 0
    @JvmField var paused: Boolean = false
    @JvmField var wifiOnly: Boolean = false
    @JvmField var startedAt: Date? = null
    @JvmField var finishedAt: Date? = null
    @JvmField var owner: String? = null
    @JvmField var tag: String? = null
    @JvmField var extra: String? = null
    @JvmField var name: String? = null
    @JvmField var mimeType: String? = null
    @JvmField var totalSize: Long = 0
    @JvmField var source: String? = null
    @JvmField var downloadedSize: Long = 0
    @JvmField var error: String? = null
    @JvmField var progress: Int = 0
    @JvmField var retryCount: Int = 0
    @JvmField var priority: Int = 0
    @JvmField var completed: Boolean = false
    @JvmField var thumbnail: String? = null
    @JvmField var title: String? = null
    @JvmField var referer: String? = null
    @JvmField var userAgent: String? = null
    @JvmField var fileName: String? = null
    @JvmField var filePath: String? = null
    @JvmField var checksum: String? = null
    @JvmField var errorMessage: String? = null
    @JvmField var isPaused: Boolean = false
    @JvmField var isHidden: Boolean = false
    @JvmField var createdDate: Date? = null
    @JvmField var updatedDate: Date? = null
    @JvmField var thumbnailPath: String? = null
    @JvmField var referrer: String? = null
    @JvmField var cookies: String? = null
}
