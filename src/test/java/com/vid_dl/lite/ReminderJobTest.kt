package com.vid_dl.lite

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import com.bumptech.glide.d_2
import dv.ixvevan.strong.sync.MyJobService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

// The app's start leaves the reminder job with the system's job scheduler. The job, run as the system runs a
// JobService, finds the storage nearly full and posts that reminder; run again it does not post it within 72 hours;
// once the cool-down has passed it posts it again.
@RunWith(RobolectricTestRunner::class)
class ReminderJobTest {
    private val storageId = 7100

    private fun runJob() {
        val service = Robolectric.buildService(MyJobService::class.java).create().get()
        service.onStartJob(null)
        val deadline = System.currentTimeMillis() + 10_000
        while (!shadowOf(service).isJobFinished && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue("job finished", shadowOf(service).isJobFinished)
    }

    @Test
    fun appStartSchedulesTheJob() {
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        val job = scheduler.getPendingJob(MyJobService.JOB_ID)
        assertNotNull(job)
        assertEquals(MyJobService::class.java.name, job!!.service.className)
    }

    @Test
    fun postsTheReminderItsRulesPickOncePerCooldown() {
        val app = RuntimeEnvironment.getApplication()
        d_2.a_10 = app
        ShadowStatFs.registerStats(app.filesDir, 100, 5, 5)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        runJob()
        val posted = shadowOf(manager).getNotification(storageId)
        assertNotNull(posted)
        assertEquals(app.getString(R.string.reminder_storage_title), shadowOf(posted).contentTitle.toString())

        manager.cancelAll()
        runJob()
        assertNull(shadowOf(manager).getNotification(storageId))

        // 73 hours later (the last send moved back), the storage reminder comes again.
        val prefs = app.getSharedPreferences("reminder_strategy", Context.MODE_PRIVATE)
        prefs.edit().putLong("last_STORAGE_FULL_REMIND", System.currentTimeMillis() - 73 * 3600 * 1000L).commit()
        runJob()
        assertNotNull(shadowOf(manager).getNotification(storageId))
    }
}
