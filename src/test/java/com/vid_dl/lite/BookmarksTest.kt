package com.vid_dl.lite

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.pairs.Bookmark
import app.support.ResourceUtils
import bookmarkdb.BookmarkDatabase
import bookmarkdb.SaveTabsTask
import dv.ixvevan.strong.main.App
import dv.ixvevan.strong.browser.bookmarks.BookmarksDrawerView
import dv.ixvevan.strong.main.MainActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// The default bookmarks go into the store at start (App.onCreate, AppSetupFunction mode 0), once; the drawer lists an added bookmark,
// opens it on a click; deleting a folder (as FolderDeleteAction asks the store) moves its bookmarks to the root;
// on the main screen, the browser menu's bookmark entry saves the open page from its dialog into the drawer.
@RunWith(RobolectricTestRunner::class)
class BookmarksTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun layOut(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, 480, 1600)
    }

    /** Waits for the default bookmarks that App.onCreate stores on a background thread. */
    private fun storedDefaults(db: BookmarkDatabase, expected: Int): Long {
        repeat(200) { if (db.count() >= expected) return db.count(); Thread.sleep(25) }
        return db.count()
    }

    @Test
    fun defaultBookmarksAreStoredAtStart() {
        val lines = app.resources.openRawResource(R.raw.e).bufferedReader().readLines().filter { it.isNotBlank() }
        val db = (app as App).bookmarkModel as BookmarkDatabase
        assertEquals(lines.size.toLong(), storedDefaults(db, lines.size))
        val entries = lines.map {
            val json = JSONObject(it)
            Bookmark(json.getString("url"), json.getString("title"), json.getInt("order"),
                ResourceUtils.folderSource(json.getString("folder")))
        }
        SaveTabsTask(0, db, entries).run()
        assertEquals(lines.size.toLong(), db.count())

        val drawer = BookmarksDrawerView(app)
        assertEquals(lines.size, drawer.adapter.items.size)
    }

    @Test
    fun addedBookmarkShowsInDrawerAndOpens() {
        val db = (app as App).bookmarkModel as BookmarkDatabase
        storedDefaults(db, 1)
        db.deleteAllBookmarks().blockingAwait()
        val drawer = BookmarksDrawerView(app)
        assertEquals(0, drawer.adapter.items.size)

        db.addBookmark(Bookmark("https://example.com/", "Example", 0, null)).blockingGet()
        drawer.handleUpdatedUrl("https://example.com/")
        assertEquals(listOf("https://example.com/"), drawer.adapter.items.map { it.bookmark.source })
        assertTrue(drawer.binding.starButton.isSelected)

        layOut(drawer)
        val row = drawer.binding.listView.getChildAt(0)
        assertEquals("Example", (row.findViewById<android.widget.TextView>(R.id.dt)).text.toString())
        row.performClick()
        val opened: Intent = shadowOf(app).nextStartedActivity
        assertEquals("https://example.com/", opened.dataString)
    }

    @Test
    fun deletingFolderMovesItsBookmarksToRoot() {
        val db = (app as App).bookmarkModel as BookmarkDatabase
        storedDefaults(db, 1)
        db.deleteAllBookmarks().blockingAwait()
        db.addBookmark(Bookmark("https://news.example/", "News", 0, ResourceUtils.folderSource("Daily"))).blockingGet()
        val drawer = BookmarksDrawerView(app)
        assertEquals(listOf("Daily"), drawer.adapter.items.map { it.bookmark.target })

        db.deleteFolder(ResourceUtils.folderSource("Daily").target).blockingAwait()
        drawer.setBookmarksShown(null, false)
        assertEquals(listOf("https://news.example/"), drawer.adapter.items.map { it.bookmark.source })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Runs the main looper while background work (tab restore, database) goes on, until [done]. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun shown(main: MainActivity, id: Int): View? = views(main.window.decorView).firstOrNull { it.id == id && it.isShown }

    @Test
    fun pageBookmarkedFromBrowserMenuShowsInDrawer() {
        // This case runs on the app's own schedulers, as the main screen does.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        val db = (app as App).bookmarkModel as BookmarkDatabase
        storedDefaults(db, 1)
        db.deleteAllBookmarks().blockingAwait()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.tabsManager().currentTab != null }
        val webView = main.tabsManager().currentTab!!.webView!!
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        main.searchView!!.setText("https://example.com/")
        main.searchView!!.onEditorAction(EditorInfo.IME_ACTION_GO)
        idle()
        assertEquals("https://example.com/", shadowOf(webView).lastLoadedUrl)

        main.findViewById<View>(R.id.r4).performClick()
        idle()
        val entry = shown(main, R.id.menu_bookmark)
        assertNotNull("bookmark entry of the browser menu (a web page is open)", entry)
        entry!!.performClick()
        idle()
        val url = shown(main, R.id.bookmark_url) as EditText?
        assertNotNull("add-bookmark dialog", url)
        assertEquals("https://example.com/", url!!.text.toString())
        (shown(main, R.id.bookmark_title) as EditText).setText("Example")
        shown(main, R.id.bookmark_save)!!.performClick()

        val drawer = main.bookmarksView!!
        waitFor { drawer.adapter.items.map { it.bookmark.source } == listOf("https://example.com/") && drawer.binding.starButton.isSelected }
        assertEquals(listOf("https://example.com/"), drawer.adapter.items.map { it.bookmark.source })
        assertTrue(drawer.binding.starButton.isSelected)
        assertEquals(app.getString(R.string.layout_bookmark_added), ShadowToast.getTextOfLatestToast())
        layOut(drawer)
        assertEquals("Example", drawer.binding.listView.getChildAt(0).findViewById<android.widget.TextView>(R.id.dt).text.toString())
    }
}
