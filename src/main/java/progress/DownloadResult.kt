package progress

/** Progress of one direct download: bytes written so far, the total, and whether it goes on. */
class DownloadResult {
    @JvmField var total: Long = 0
    @JvmField var downloaded: Long = 0
    @JvmField var active: Boolean = false
}
