package com.vid_dl.lite

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.pairs.Bookmark
import app.support.ResourceUtils
import bookmarkdb.BookmarkDatabase
import bookmarkdb.SaveTabsTask
import dv.ixvevan.strong.browser.activity.EditBookmarkActivity
import dv.ixvevan.strong.main.App
import dv.ixvevan.strong.browser.bookmarks.BookmarksDrawerView
import dv.ixvevan.strong.main.MainActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// The default bookmarks go into the store at start (App.onCreate, AppSetupFunction mode 0), once; on the main screen,
// the browser menu's bookmark entry saves the open page from its dialog into the drawer, which its bookmarks entry
// opens; a click on its row opens it; the menu of its more button edits it (title, folder) and deletes it; a folder's
// menu deletes the folder.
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

    /** The entry of the menu dialog last shown (MenuDialogs) whose text is [textRes]. */
    private fun menuEntry(textRes: Int): View? {
        val dialog = ShadowDialog.getLatestDialog() ?: return null
        if (!dialog.isShowing) return null
        layOut(dialog.window!!.decorView)
        return views(dialog.window!!.decorView)
            .firstOrNull { it.id == R.id.a00 && (it as TextView).text == app.getString(textRes) }?.parent as View?
    }

    /** Clicks the more button of the drawer's row [index] and then the entry [textRes] of the menu it opens. */
    private fun chooseFromRowMenu(main: MainActivity, index: Int, textRes: Int) {
        val drawer = main.bookmarksView!!
        layOut(drawer)
        drawer.binding.listView.getChildAt(index).findViewById<View>(R.id.er).performClick()
        waitFor { menuEntry(textRes) != null }
        assertNotNull("menu entry ${app.getString(textRes)}", menuEntry(textRes))
        menuEntry(textRes)!!.performClick()
        idle()
    }

    private fun drawerRows(main: MainActivity) = main.bookmarksView!!.adapter.items.map { it.bookmark.source to it.bookmark.target }

    @Test
    fun pageBookmarkedFromBrowserMenuOpensAndIsEditedMovedAndDeletedFromItsMenu() {
        // This case runs on the app's own schedulers, as the main screen does.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        val db = (app as App).bookmarkModel as BookmarkDatabase
        storedDefaults(db, 1)
        db.deleteAllBookmarks().blockingAwait()
        db.addBookmark(Bookmark("https://news.example/", "News", 0, ResourceUtils.folderSource("Daily"))).blockingGet()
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

        // The root lists its bookmarks, then its folders.
        val drawer = main.bookmarksView!!
        val added = listOf("https://example.com/" to "Example", "folder://Daily" to "Daily")
        waitFor { drawerRows(main) == added && drawer.binding.starButton.isSelected }
        assertEquals(added, drawerRows(main))
        assertTrue(drawer.binding.starButton.isSelected)
        assertEquals(app.getString(R.string.layout_bookmark_added), ShadowToast.getTextOfLatestToast())
        layOut(drawer)
        assertEquals("Example", drawer.binding.listView.getChildAt(0).findViewById<TextView>(R.id.dt).text.toString())

        // The browser menu's bookmarks entry opens the drawer that holds this list.
        main.findViewById<View>(R.id.r4).performClick()
        idle()
        shown(main, R.id.menu_bookmarks)!!.performClick()
        // computeScroll moves the drawer's slide on, as each drawn frame does on a device.
        waitFor { main.binding.drawerLayout.run { computeScroll(); isDrawerOpen(drawer.parent as View) } }
        assertTrue(main.binding.drawerLayout.isDrawerOpen(drawer.parent as View))

        // Choosing the bookmark opens its page in the browser.
        main.searchView!!.setText("https://other.example/")
        main.searchView!!.onEditorAction(EditorInfo.IME_ACTION_GO)
        idle()
        drawer.binding.listView.getChildAt(0).performClick()
        waitFor { shadowOf(webView).lastLoadedUrl == "https://example.com/" }
        assertEquals("https://example.com/", shadowOf(webView).lastLoadedUrl)

        // Its menu's edit entry renames it and moves it to a folder picked from the dialog's folder list.
        chooseFromRowMenu(main, 0, R.string.ev)
        waitFor { shown(main, R.id.bookmark_folder_row) != null }
        (shown(main, R.id.bookmark_title) as EditText).setText("Renamed")
        shown(main, R.id.bookmark_folder_row)!!.performClick()
        idle()
        val folders = ShadowPopupMenu.getLatestPopupMenu()!!
        assertEquals("Daily", folders.menu.getItem(0).title.toString())
        shadowOf(folders).onMenuItemClickListener.onMenuItemClick(folders.menu.getItem(0))
        shown(main, R.id.bookmark_save)!!.performClick()
        waitFor { drawerRows(main) == listOf("folder://Daily" to "Daily") }
        assertEquals(listOf("folder://Daily" to "Daily"), drawerRows(main))
        val moved = db.findBookmarkForUrl("https://example.com/").blockingGet()
        assertEquals("Renamed" to "Daily", moved.title to moved.folder.target)

        // The folder's menu deletes the folder: as FolderDeleteAction asks the store, its bookmarks move to the root.
        chooseFromRowMenu(main, 0, R.string.fc)
        val inRoot = listOf("https://example.com/" to "Renamed", "https://news.example/" to "News")
        waitFor { drawerRows(main).sortedBy { it.first } == inRoot }
        assertEquals(inRoot, drawerRows(main).sortedBy { it.first })

        // The bookmark's menu deletes it.
        chooseFromRowMenu(main, drawerRows(main).indexOf(inRoot[0]), R.string.fb)
        waitFor { drawerRows(main) == inRoot.drop(1) }
        assertEquals(inRoot.drop(1), drawerRows(main))
        assertEquals(1L, db.count())
        waitFor { !drawer.binding.starButton.isSelected }
        assertFalse(drawer.binding.starButton.isSelected)
    }

    // Nothing in the app starts the edit screen; its onCreate shows its views, offers the shared suggestions to the
    // address field and stays open until close or save finishes it.
    @Test
    fun editScreenStaysOpenUntilClosedAndOffersTheSuggestions() {
        EditBookmarkActivity.suggestions.add("https://example.com/")
        try {
            val edit = Robolectric.buildActivity(EditBookmarkActivity::class.java).setup().get()
            assertFalse(edit.isFinishing)
            assertEquals("https://example.com/", edit.getBinding().address.adapter.getItem(0))
            assertTrue(edit.getBinding().close.performClick())
            assertTrue(edit.isFinishing)
            assertTrue(edit.getBinding().save.performClick())
        } finally {
            EditBookmarkActivity.suggestions.clear()
        }
    }
}
