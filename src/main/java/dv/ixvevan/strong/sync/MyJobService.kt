package dv.ixvevan.strong.sync

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Bitmap
import com.bumptech.glide.c_2
import com.google.android.gms.measurement.internal.n_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.files.Analytics
import app.support.BundleUtils
import rf.ConfigBlock
import rf.ReminderSpec
import rf.Strategy
import rf.StrategyStore
import app.notification.showNotification

@SuppressLint("SpecifyJobSchedulerIdRange")
class MyJobService : JobService() {

    val helper = n_2(27)

    val strategyStore: StrategyStore by lazy { StrategyStore() }

    companion object {
        const val JOB_ID = 0

        /** Schedules the reminder job under [JOB_ID], every 6 hours, unless it is already pending (App calls it at start). */
        @JvmStatic
        fun schedule(context: android.content.Context) {
            val scheduler = context.getSystemService(android.app.job.JobScheduler::class.java) ?: return
            if (scheduler.getPendingJob(JOB_ID) != null) return
            scheduler.schedule(
                android.app.job.JobInfo.Builder(JOB_ID, android.content.ComponentName(context, MyJobService::class.java))
                    .setPeriodic(6 * 60 * 60 * 1000L)
                    .build()
            )
        }
    }

    // 距最近一次（没有则为首次）发送已超过 72 小时时返回 true；从未发送过返回 false
    fun isWithinCooldown(strategyId: String, now: Long): Boolean {
        val store = strategyStore
        val lastSend = store.lastSendAt(strategyId)
        val firstSend = store.firstSendAt(strategyId)
        if (firstSend == 0L) return false

        val cooldown = 72 * 60 * 60 * 1000L
        return if (lastSend > 0L) {
            now - lastSend > cooldown
        } else {
            now - firstSend > cooldown
        }
    }

    fun showReminder(bitmap: Bitmap?, first: ReminderSpec) {
        // 按策略上报唤醒事件
        when (first.strategy) {
            Strategy.STORAGE_FULL_REMIND ->
                Analytics.logEvent("wake", BundleUtils.bundleOf("name" to "storage_full_remind"))
            Strategy.TRENDING_VIDEO_RECOMMEND ->
                Analytics.logEvent("wake", BundleUtils.bundleOf("name" to "trending_video_recommend"))
            Strategy.MIDNIGHT_CINEMA_PUSH ->
                Analytics.logEvent("wake", BundleUtils.bundleOf("name" to "midnight_cinema_push"))
            Strategy.DOWNLOAD_UNFINISHED_REMIND ->
                Analytics.logEvent("wake", BundleUtils.bundleOf("name" to "download_unfinished_remind"))
            Strategy.RECENT_DOWNLOAD_REVIEW ->
                Analytics.logEvent("wake", BundleUtils.bundleOf("name" to "recent_download_review"))
            Strategy.WEEKLY_RECAP -> {}
        }

        var title = ""
        var content = ""
        if (first.strategy == Strategy.WEEKLY_RECAP) {
            val count = strategyStore.getDownloadCount()
            title = c_2.k().getString(first.titleRes, count)
            content = c_2.k().getString(first.contentRes)
        } else {
            title = c_2.k().getString(first.titleRes)
            content = c_2.k().getString(first.contentRes)
        }

        c_2.k().showNotification(configBlock = ConfigBlock(this, first, title, content, bitmap))

        // 策略成功 → 记录已投递状态
        strategyStore.recordSend(first.strategy.name, System.currentTimeMillis())
        strategyStore.increaseDailyCount()
        if (first.strategy == Strategy.WEEKLY_RECAP) {
            strategyStore.resetWeeklyCycle()
        }
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        CoroutineScope(Dispatchers.IO).launch {
            val now = System.currentTimeMillis()
            val reminderSpec = Strategy.values().filter { strategyStore.firstSendAt(it.name) == 0L || isWithinCooldown(it.name, now) }
                .firstNotNullOfOrNull { it.createContent() }
            if (reminderSpec != null) showReminder(null, reminderSpec)
            jobFinished(params, false)
        }
        return true
    }

    /** Posts the reminder of [item], with [bitmap] as its picture when one was loaded for it. */
    fun runTask(bitmap: Bitmap?, item: ReminderSpec) = showReminder(bitmap, item)

    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }
}
