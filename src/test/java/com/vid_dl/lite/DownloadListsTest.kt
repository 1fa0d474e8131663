package com.vid_dl.lite

import android.view.View
import androidx.fragment.app.Fragment
import app.db.query.DownloadEntity
import app.db.query.EntryDao
import app.db.query.TaskQuery
import app.download.tasks.FileCopyMapper
import app.rx.operators.ObservableBuilder
import app.rx.sources.ResultMapper
import com.google.android.gms.internal.ads.ad_2
import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.sniffer.TaskModel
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
import java.io.File
import java.util.Date

// Two tasks in the task table, one in progress and one finished, as the download lists read them.
@RunWith(RobolectricTestRunner::class)
class DownloadListsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var dao: EntryDao
    private lateinit var dir: File
    private val runningUrl = "https://media.example/clip.mp4"
    private val finishedUrl = "https://media.example/movie.mp4"

    @Before
    fun twoTasks() {
        dao = AppDatabase.getInstance(app).entryDao()
        dao.findAll().forEach { dao.delete(it.resourceUrl) }
        dir = File(app.filesDir, "downloads").apply { mkdirs() }
        val running = File(dir, "clip.mp4").apply { writeBytes(ByteArray(400)) }
        val finished = File(dir, "movie.mp4").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
        dao.insert(entity(runningUrl, "clip", running, status = 3, downloaded = 400, length = 1000))
        dao.insert(entity(finishedUrl, "movie", finished, status = 6, downloaded = 1000, length = 1000).apply {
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

    // The rename that the rename dialog runs (row statement, then FileCopyMapper), then the Downloaded
    // page's delete statement: the finished task's row and file take the new name, then the row goes.
    @Test
    fun renameAndDeleteTheFinishedTask() {
        val row = dao.findByUrl(finishedUrl)!!
        val task = TaskModel().apply { resourceUrl = row.resourceUrl; localPath = row.localPath!! }
        val target = File(dir, "holiday.mp4").absolutePath

        val changed = ObservableBuilder(ResultMapper(ad_2(dao, "holiday", target, finishedUrl), 7),
            FileCopyMapper(task, target, 0), 1).blockingGet()

        assertEquals(1, changed)
        val renamed = dao.findByUrl(finishedUrl)!!
        assertEquals("holiday", renamed.resourceName)
        assertEquals(target, renamed.localPath)
        assertTrue(File(dir, "movie.mp4").readBytes().contentEquals(File(target).readBytes()))

        assertEquals(1, TaskQuery(dao, finishedUrl, 0).call())
        assertNull(dao.findByUrl(finishedUrl))
        assertNotNull(dao.findByUrl(runningUrl))
    }
}
