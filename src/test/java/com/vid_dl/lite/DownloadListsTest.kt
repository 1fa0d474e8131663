package com.vid_dl.lite

import android.os.Looper
import app.db.query.DownloadEntity
import app.db.query.EntryDao
import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tasks.ui.UndoneTaskViewHolder
import app.download.tasks.BackendRequest
import dv.ixvevan.strong.extra.service.DownloadService
import dv.ixvevan.strong.sniffer.event.DownloadResource
import events.DownloadEvent
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.time.Duration
import java.util.Date

// The main screen's bottom tabs turn the home pager to the Downloading and Downloaded pages. With two tasks in the
// task table, one in progress and one finished, the Downloading page lists the first with its progress, follows the
// engine's progress event, pauses it and resumes it through DownloadService; the Downloaded page deletes the second
// with its file.
@RunWith(RobolectricTestRunner::class)
class DownloadListsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var dao: EntryDao
    private lateinit var dir: File
    private lateinit var finishedFile: File
    private val runningUrl = "https://media.example/clip.mp4"
    private val finishedUrl = "https://media.example/movie.mp4"

    @Before
    fun twoTasks() {
        dao = AppDatabase.getInstance(app).entryDao()
        dao.findAll().forEach { dao.delete(it.resourceUrl) }
        dir = File(app.filesDir, "downloads").apply { mkdirs() }
        val running = File(dir, "clip.mp4").apply { writeBytes(ByteArray(400)) }
        finishedFile = File(dir, "movie.mp4").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
        dao.insert(entity(runningUrl, "clip", running, status = 3, downloaded = 400, length = 1000))
        dao.insert(entity(finishedUrl, "movie", finishedFile, status = 6, downloaded = 1000, length = 1000).apply {
            completeTime = Date()
        })
    }

    private fun entity(url: String, name: String, file: File, status: Int, downloaded: Long, length: Long) =
        DownloadEntity().apply {
            resourceUrl = url
            siteUrl = "https://media.example/"
            resourceType = "video/mp4"
            resourceName = name
            localPath = file.absolutePath
            this.status = status
            downloadedLength = downloaded
            resourceLength = length
            createTime = Date()
        }

    /** Runs the main looper, letting the IO threads answer, until [done] holds. */
    private fun until(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    private fun layOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 2000)
        return list
    }

    @Test
    fun bottomTabsShowTheDownloadingAndDownloadedPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = main.binding.bottomBar

        bar.downloadingTab.performClick()
        until { main.binding.vp2Home.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.binding.vp2Home.visibility)
        assertEquals(0, main.binding.vp2Home.currentItem)
        val downloading = main.downloadingFragment!!
        assertTrue(until { downloading.taskList.any { it.resourceUrl == runningUrl } })
        val running = downloading.taskList.single()
        val row = layOut(downloading.binding.taskRecycler).findViewHolderForAdapterPosition(0) as UndoneTaskViewHolder
        assertEquals("clip", row.title.text.toString())
        assertEquals(40, row.progress.progress)

        // The engine's progress event moves the row's bar.
        EventBus.getDefault().post(DownloadEvent(runningUrl, 3, 700L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(70, (layOut(downloading.binding.taskRecycler).findViewHolderForAdapterPosition(0) as UndoneTaskViewHolder).progress.progress)

        // A click on a running row pauses it (status 4 in the task table); a second click resumes it through DownloadService.
        row.itemView.performClick()
        assertEquals(4, running.status)
        assertTrue(until { dao.findByUrl(runningUrl)!!.status == 4 })
        row.itemView.performClick()
        assertEquals(3, running.status)
        val start = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, start.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(runningUrl, start.getParcelableExtra<DownloadResource>(DownloadService.EXTRA_RESOURCE)!!.task!!.resourceUrl)

        bar.downloadedTab.performClick()
        until { main.binding.vp2Home.currentItem == 1 }
        assertEquals(1, main.binding.vp2Home.currentItem)
        val downloaded = main.downloadedFragment!!
        assertTrue(downloaded.isResumed)
        // The page's own load (ServiceHolder.loadData) runs a query whose SQL is a hidden string (empty), so its list
        // stays empty; its delete takes the finished task as the page maps a row.
        val finished = BackendRequest.toTaskModel(dao.findByUrl(finishedUrl)!!)

        downloaded.deleteTask(finished)
        assertTrue(until { dao.findByUrl(finishedUrl) == null })
        assertTrue(until { !finishedFile.exists() })
        assertNotNull(dao.findByUrl(runningUrl))
    }
}
