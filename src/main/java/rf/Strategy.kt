package rf

import android.os.StatFs
import app.db.query.DownloadEntity
import com.bumptech.glide.c_2
import com.vid_dl.lite.R
import dv.ixvevan.strong.extra.data.AppDatabase
import java.util.Calendar

/**
 * The reminders of the reminder job, in the order the job tries them; [createContent] answers the reminder when
 * the state it finds calls for it, else null.
 */
enum class Strategy(private val titleRes: Int, private val contentRes: Int) {
    /** Less than a tenth of the app's storage is free. */
    STORAGE_FULL_REMIND(R.string.reminder_storage_title, R.string.reminder_storage_content),

    /** The first reminder of the day, in the daytime (10:00 to 21:59). */
    TRENDING_VIDEO_RECOMMEND(R.string.reminder_trending_title, R.string.reminder_trending_content),

    /** Late evening and night (22:00 to 1:59). */
    MIDNIGHT_CINEMA_PUSH(R.string.reminder_midnight_title, R.string.reminder_midnight_content),

    /** A download that has not finished. */
    DOWNLOAD_UNFINISHED_REMIND(R.string.reminder_unfinished_title, R.string.reminder_unfinished_content),

    /** A download that finished within the last day. */
    RECENT_DOWNLOAD_REVIEW(R.string.reminder_review_title, R.string.reminder_review_content),

    /** A week since the recap's cycle started, with downloads in it (the title counts them). */
    WEEKLY_RECAP(R.string.reminder_weekly_title, R.string.reminder_weekly_content);

    fun createContent(): ReminderSpec? = if (applies()) ReminderSpec(this, titleRes, contentRes) else null

    private fun applies(): Boolean {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return when (this) {
            STORAGE_FULL_REMIND -> {
                val stat = StatFs(c_2.k().filesDir.absolutePath)
                val total = stat.totalBytes
                total > 0 && stat.availableBytes * 10 < total
            }
            TRENDING_VIDEO_RECOMMEND -> hour in 10..21 && StrategyStore().dailyCount() == 0
            MIDNIGHT_CINEMA_PUSH -> hour >= 22 || hour < 2
            DOWNLOAD_UNFINISHED_REMIND -> tasks().any { it.status in STATUS_WAITING until STATUS_DONE }
            RECENT_DOWNLOAD_REVIEW -> {
                val since = System.currentTimeMillis() - DAY
                tasks().any { it.status == STATUS_DONE && (it.completeTime?.time ?: 0L) >= since }
            }
            WEEKLY_RECAP -> {
                val store = StrategyStore()
                System.currentTimeMillis() - store.weeklyCycleStart() >= 7 * DAY && store.getDownloadCount() > 0
            }
        }
    }

    companion object {
        /** Task states as the download engine stores them: 1 to 5 on the way, 6 finished. */
        const val STATUS_WAITING = 1
        const val STATUS_DONE = 6
        private const val DAY = 24 * 60 * 60 * 1000L

        internal fun tasks(): List<DownloadEntity> = AppDatabase.getInstance(c_2.k()).entryDao().findAll()
    }
}
