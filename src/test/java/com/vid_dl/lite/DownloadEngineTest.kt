package com.vid_dl.lite

import android.app.Notification
import android.content.Intent
import android.os.Looper
import app.tasks.model.ResourceCache
import dv.ixvevan.strong.extra.service.DownloadService
import dv.ixvevan.strong.sniffer.TaskModel
import dv.ixvevan.strong.sniffer.event.DownloadResource
import events.DownloadEvent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.time.Duration
import java.util.Collections

// The download service started with the intent the download sheet builds (a DownloadResource of type 1 with the task).
// Direct: the task's part already on disk is kept as the offset to resume from, the service goes to the foreground
// with the file's notification and sends the "started" event; then the Retrofit base URL is a hidden string (""), so
// the download stops there before any request, as the code reports it: logged, the service stops itself.
// HLS: the playlist fetch adds headers whose names are hidden strings (""), so it stops before any request; the
// pipeline's observer reports the error as the code does: the task's status 5, the "failed" event, the service stops.
@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {
    private val server = MockWebServer()
    private val events = Events()

    class Events {
        val got: MutableList<Pair<String?, Int>> = Collections.synchronizedList(ArrayList())
        @Subscribe
        fun on(event: DownloadEvent) {
            got.add(event.resourceUrl to event.status)
        }
    }

    @Before
    fun start() {
        newDefaultEventBus()
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        EventBus.getDefault().register(events)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(events)
        ResourceCache.clear()
        server.shutdown()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun startService(task: TaskModel): DownloadService {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DownloadService::class.java).putExtra(DownloadService.EXTRA_RESOURCE, DownloadResource(1, task))
        return Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 7).get()
    }

    @Test
    fun directDownloadGoesToTheForegroundAndStopsAtTheHiddenBaseUrl() {
        val bytes = ByteArray(300 * 1024) { (it * 31 % 251).toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)))
        val url = server.url("/video.mp4").toString()
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "video.mp4")
        file.writeBytes(bytes.copyOfRange(0, 100 * 1024))
        val task = TaskModel().apply {
            resourceUrl = url; siteUrl = server.url("/page.html").toString(); resourceName = "video"
            resourceLength = bytes.size.toLong(); localPath = file.path; quality = "720p"
        }

        val service = startService(task)
        waitFor { shadowOf(service).isStoppedBySelf }

        val shadow = shadowOf(service)
        assertTrue(shadow.isStoppedBySelf)
        assertEquals(7, shadow.stopSelfId)
        assertEquals(url.hashCode(), shadow.lastForegroundNotificationId)
        assertEquals("video.mp4", shadow.lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf<Pair<String?, Int>>(url to 2), events.got.toList())
        assertEquals(0, server.requestCount)
        assertArrayEquals(bytes.copyOfRange(0, 100 * 1024), file.readBytes())
    }

    @Test
    fun hlsDownloadStopsAtTheHiddenHeaderNamesAndReportsTheError() {
        val playlist = server.url("/video/index.m3u8").toString()
        // The page whose video this is (what the sniffer's report sets).
        ResourceCache.setTag(server.url("/page.html").toString())
        val task = TaskModel().apply {
            resourceUrl = playlist; masterUrl = playlist; siteUrl = server.url("/page.html").toString(); resourceName = "clip"
            isM3u8 = true; quality = "720p"; bitrate = -1
            localPath = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").path
        }

        val service = startService(task)
        waitFor { shadowOf(service).isStoppedBySelf }

        val shadow = shadowOf(service)
        assertTrue(shadow.isStoppedBySelf)
        assertTrue(shadow.isForegroundStopped)
        assertEquals(playlist.hashCode(), shadow.lastForegroundNotificationId)
        assertEquals(listOf<Pair<String?, Int>>(playlist to 2, playlist to 5), events.got.toList())
        assertEquals(0, server.requestCount)
    }
}
