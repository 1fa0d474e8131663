package com.vid_dl.lite

import history.HistoryDbHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qd.HistoryAction
import qd.HistoryUrlAction

// Two visited pages are listed newest first; the history page's delete-one action leaves the other, its clear
// action empties the store (HistoryActivity needs AppBaseActivity and the DI component, not in this build yet).
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Test
    fun visitListDeleteClear() {
        val history = HistoryDbHelper(RuntimeEnvironment.getApplication())
        history.visitHistoryEntry("https://first.example/", "First").blockingAwait()
        Thread.sleep(5)
        history.visitHistoryEntry("https://second.example/", "Second").blockingAwait()

        val listed = history.lastHundredVisitedHistoryEntries().blockingGet()
        assertEquals(listOf("https://second.example/", "https://first.example/"), listed.map { it.url })

        HistoryUrlAction(3, history, "https://second.example/").run()
        assertEquals(listOf("First"), history.lastHundredVisitedHistoryEntries().blockingGet().map { it.title })

        HistoryAction(history, 3).run()
        assertEquals(0, history.lastHundredVisitedHistoryEntries().blockingGet().size)
    }
}
