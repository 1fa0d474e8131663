/*
 * Sends at most one keep-alive event and one ability report per Hong Kong calendar day, tracking
 * the last report dates and a streak count in mmkv-backed storage.
 */
package app.notification

import android.content.Context
import android.os.Bundle
import app.core2.TimeZones
import app.core2.UiUtils
import app.files.AppUtils
import app.files.ImageLoader
import java.time.Instant
import java.time.ZonedDateTime

object ReportDispatcher {

    /**
     * Synchronized so two concurrent calls cannot both see an old date and report twice.
     */
    @Synchronized
    fun dispatch(context: Context) {
        UiUtils.appendReportLog(context, "ReportDispatcher dispatch")
        val now = System.currentTimeMillis()
        
        // 时间留存统计
        val lastDate = ImageLoader.getLong("KeepAliveLastReportDate", 0L)
        // A stored date of 0 falls on 1970-01-01, so the first call ever always reports.
        if (Instant.ofEpochMilli(lastDate).atZone(TimeZones.hongKong).toLocalDate() != Instant.ofEpochMilli(now).atZone(TimeZones.hongKong).toLocalDate()) {
            UiUtils.appendReportLog(context, "ReportDispatcher dispatch !TimeUtils.isSameDayHongKong()")
            var count = 0L
            // When okhttp3.a_2.l applied to the last report date equals today, the stored count
            // carries over; otherwise the count restarts from zero.
            if (okhttp3.a_2.l(Instant.ofEpochMilli(lastDate).atZone(TimeZones.hongKong).toLocalDate()) == Instant.ofEpochMilli(now).atZone(TimeZones.hongKong).toLocalDate()) {
                UiUtils.appendReportLog(context, "ReportDispatcher dispatch TimeUtils.isConsecutiveDayHongKong")
                count = ImageLoader.getLong("KeepAliveLastReportCount", 0L)
            }
            ImageLoader.mmkv?.encode("KeepAliveLastReportDate", now)
            // A carried count of 3 gives newCount 4 and the event name day_4; a reset gives day_1.
            val newCount = (1L + count).toInt()
            ImageLoader.mmkv?.encode("KeepAliveLastReportCount", newCount)
            UiUtils.appendReportLog(context, "ReportDispatcher dispatch count: $count newCount: $newCount")
            UiUtils.appendReportLog(context, "AnalyticsClient reportKeepAlive day: $newCount")
            val bundle = Bundle()
            bundle.putString("name", "day_$newCount")
            AppUtils.logEventWithParams("KeepAlive", bundle)
        }

        val lastAbilityDate = ImageLoader.getLong("AbilityLastReportDate", 0L)
        if (Instant.ofEpochMilli(lastAbilityDate).atZone(TimeZones.hongKong).toLocalDate() != Instant.ofEpochMilli(now).atZone(TimeZones.hongKong).toLocalDate()) {
            val time = ZonedDateTime.now(TimeZones.hongKong)
            // Accepts 08:00 through 19:59 Hong Kong time; outside that window the date is not
            // saved, so a later call the same day tries again.
            if (time.hour in 8..19) {
                ImageLoader.mmkv?.encode("AbilityLastReportDate", now)
                UiUtils.appendReportLog(context, "ReportDispatcher dispatch !TimeUtils.isSameDayHongKong() && TimeUtils.isWorkingHoursInHongKong()")
                com.bumptech.glide.c_2.q(context)
            }
        }
    }
}
