package com.vid_dl.lite

import app.db.query.DownloadEntity
import app.guide.GuideDownloadContinuation
import com.bumptech.glide.d_2
import coroutines.CoroutineLauncher
import dv.ixvevan.strong.extra.data.AppDatabase
import events.DownloadEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections

// The download-guide demo, started as UiUtils.downloadResource starts it, advances its guide entry one step a
// second to its end: started (2), the steps (3) with their progress, done (6).
@RunWith(RobolectricTestRunner::class)
class GuidesTest {
    class Recorder {
        val events: MutableList<Pair<Long, DownloadEvent>> = Collections.synchronizedList(ArrayList())
        @Subscribe
        fun onEvent(event: DownloadEvent) {
            events.add(System.currentTimeMillis() to event)
        }
    }

    @Test
    fun demoDownloadAdvancesOneStepASecond() {
        val app = RuntimeEnvironment.getApplication()
        d_2.a_10 = app
        val dao = AppDatabase.getInstance(app).entryDao()
        dao.insert(DownloadEntity().apply {
            resourceUrl = "https://example.com/guide.mp4"
            resourceName = "download_guide"
            status = 1
            downloadedLength = 3000
            resourceLength = 6000
        })
        val recorder = Recorder()
        EventBus.getDefault().register(recorder)
        val started = System.currentTimeMillis()
        val job = CoroutineLauncher.launch(
            CoroutineLauncher.contextOf(Dispatchers.Default), null,
            GuideDownloadContinuation(app, "download_guide", null), 3
        )
        runBlocking { job.join() }
        val elapsed = System.currentTimeMillis() - started
        EventBus.getDefault().unregister(recorder)

        val events = recorder.events.map { it.second }
        assertEquals(listOf(2, 3, 3, 3, 6), events.map { it.status })
        assertEquals(listOf(4000L, 5000L, 6000L), events.filter { it.status == 3 }.map { it.downloadedLength })
        val stepTimes = recorder.events.filter { it.second.status == 3 }.map { it.first }
        assertTrue(stepTimes.zipWithNext().all { (a, b) -> b - a in 900..2000 })
        assertTrue("took $elapsed ms", elapsed in 2900..8000)

        val entry = dao.findByKey("https://example.com/guide.mp4")!!
        assertEquals(6, entry.status)
        assertEquals(6000L, entry.downloadedLength)
        assertNotNull(entry.completeTime)
    }
}
