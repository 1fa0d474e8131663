/*
 * Steps a guide download: each state change is written to the entry in the database, then posted
 * as a DownloadEvent, and the run ends with an analytics event and a date stamp. The class wraps
 * this as a suspend lambda that takes a CoroutineScope.
 */
package app.guide

import android.content.Context
import org.greenrobot.eventbus.EventBus
import events.DownloadEvent
import app.files.Analytics as AppUtils
import dv.ixvevan.strong.extra.data.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import java.util.Date

suspend fun downloadGuide(context: Context, key: String) {
    // No matching label means no writes and no events.
    val guide = AppDatabase.getInstance(context).entryDao().findByLabel(key) ?: return
    AppDatabase.getInstance(context).entryDao().deleteEntry(2, guide.key)
    EventBus.getDefault().post(DownloadEvent(guide.key, 2))

    val intervalSeconds = guide.endTime
    // The steps fill the start-to-end span in sixths of the end time, so start 30 and end 60 give
    // 30 / 10 = 3 steps, at 40, 50 and 60.
    val regionCount = ((intervalSeconds - guide.startTime) / (intervalSeconds / 6)).toInt()

    for (index in 0..<regionCount) {
        // Each step advances by a sixth of the end time from the start time
        val timePoint = (guide.startTime
                + (guide.endTime / 6) * (index + 1))

        AppDatabase.getInstance(context).entryDao().startDownload(guide.key, 3, timePoint)
        EventBus.getDefault()
            .post(DownloadEvent(guide.key, 3, timePoint))

        // Spaces the progress updates about a second apart, and cancelling the coroutine also
        // stops the loop here.
        delay(1000L)
    }

    AppDatabase.getInstance(context).entryDao().deleteEntry(6, guide.key)
    AppUtils.logEvent("done_download_guide")
    AppDatabase.getInstance(context).entryDao().updateDate(guide.key, Date())
    EventBus.getDefault().post(DownloadEvent(guide.key, 6))
}

/** The suspend lambda of [downloadGuide] as UiUtils.downloadResource starts it (scope as receiver). */
class GuideDownloadContinuation(
    private val context: Context,
    private val key: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = downloadGuide(context, key)
}
