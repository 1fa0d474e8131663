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
import android.view.ViewGroup
import android.widget.EditText
import app.download.tasks.DataConsumer
import app.tasks.ui.TaskViewHolder
import dv.ixvevan.strong.extra.view.activity.PlayerActivity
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
// engine's progress event, pauses it and resumes it through DownloadService, and renames it from its task menu; the
// Downloaded page opens the second in the player, renames it and deletes it with its file from its menu.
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
        newDefaultEventBus()
        dao = AppDatabase.getInstance(app).entryDao()
        dao.findAll().forEach { dao.delete(it.resourceUrl) }
        dir = File(app.filesDir, "downloads").apply { deleteRecursively(); mkdirs() }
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

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /** The last shown view with this id on the screen (DialogX dialogs are added to the decor view). */
    private fun shown(main: MainActivity, id: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        return views(main.window.decorView).last { it.id == id && it.isShown }
    }

    /** Opens a row's task menu with its more button, picks rename and types [name] into the rename dialog. */
    private fun renameFromMenu(main: MainActivity, more: View, name: String) {
        more.performClick()
        shown(main, R.id.menu_rename).performClick()
        (shown(main, com.kongzue.dialogx.R.id.txt_input) as EditText).setText(name)
        shown(main, com.kongzue.dialogx.R.id.btn_selectPositive).performClick()
    }

    private fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun downloadingPageShowsPausesResumesAndRenamesTheRunningTask() {
        val main = openMain()
        main.binding.bottomBar.downloadingTab.performClick()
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

        // The row's menu (TaskMenuBinder) renames it: the file is copied under the new name (the name, a separator that
        // is a hidden string, so empty, and the extension), the row takes the new name and path, the old file goes.
        val oldFile = File(running.localPath)
        renameFromMenu(main, layOut(downloading.binding.taskRecycler).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.undone_more), "intro")
        val renamed = File(dir, "intromp4")
        assertTrue(until { !oldFile.exists() })
        assertTrue(renamed.isFile)
        assertEquals("intro", running.resourceName)
        assertEquals(renamed.absolutePath, dao.findByUrl(runningUrl)!!.localPath)
        assertEquals("intro", dao.findByUrl(runningUrl)!!.resourceName)
    }

    @Test
    fun downloadedPageOpensRenamesAndDeletesTheFinishedTask() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        shadowOf(Looper.getMainLooper()).idle()
        main.binding.bottomBar.downloadedTab.performClick()
        until { main.binding.vp2Home.currentItem == 1 }
        assertEquals(1, main.binding.vp2Home.currentItem)
        val downloaded = main.downloadedFragment!!
        assertTrue(downloaded.isResumed)
        // The page's own load (ServiceHolder.loadData) runs a query whose SQL is a hidden string (empty), so its list
        // stays empty: the test hands the page's answer handler (DataConsumer kind 0) the finished row the query answers.
        DataConsumer(0, downloaded.presenter!!).accept(listOf(dao.findByUrl(finishedUrl)!!))
        shadowOf(Looper.getMainLooper()).idle()
        val list = layOut(downloaded.binding.recyclerView)
        var row = list.findViewHolderForAdapterPosition(0) as TaskViewHolder
        assertEquals("movie", row.subtitle.text.toString())

        // The row's menu renames it: file and row take the new name.
        renameFromMenu(main, row.moreButton, "film")
        val renamed = File(dir, "filmmp4")
        assertTrue(until { !finishedFile.exists() })
        assertTrue(renamed.isFile)
        assertEquals(renamed.absolutePath, dao.findByUrl(finishedUrl)!!.localPath)
        assertEquals("film", dao.findByUrl(finishedUrl)!!.resourceName)

        // A click on the row plays its file (after the interstitial, which the stand-in closes at once); the main
        // screen pauses under the player and resumes after it. (The player is not closed here: ExoPlayer's playback
        // thread dies on a class of the exoplayer-container module, which the build lacks.)
        row = layOut(list).findViewHolderForAdapterPosition(0) as TaskViewHolder
        assertEquals("film", row.subtitle.text.toString())
        row.itemView.performClick()
        val play = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        screen.pause()
        val player = Robolectric.buildActivity(PlayerActivity::class.java, play).setup()
        assertEquals(renamed.absolutePath, player.get().path)
        screen.resume()

        // The menu's remove deletes the row and its file; the running task stays.
        row.moreButton.performClick()
        shown(main, R.id.menu_remove).performClick()
        assertEquals(0, downloaded.tasks.size)
        assertTrue(until { dao.findByUrl(finishedUrl) == null })
        assertTrue(until { !renamed.exists() })
        assertNotNull(dao.findByUrl(runningUrl))
    }
}
