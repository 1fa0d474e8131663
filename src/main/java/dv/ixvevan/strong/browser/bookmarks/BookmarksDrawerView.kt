package dv.ixvevan.strong.browser.bookmarks

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.browser.ui.BrowserActivity
import app.pairs.Bookmark
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The bookmark list in the drawer: a tap opens the bookmark in the current tab. */
class BookmarksDrawerView(context: Context) : ScrollView(context) {

    private val browser = context as BrowserActivity
    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        setBackgroundColor(Color.WHITE)
        addView(list, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        refresh()
    }

    fun refresh() {
        browser.bookmarkStore.getAllBookmarksSorted()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { })
    }

    private fun show(bookmarks: List<Bookmark>) {
        list.removeAllViews()
        val pad = (16 * resources.displayMetrics.density).toInt()
        for (bookmark in bookmarks) {
            list.addView(TextView(context).apply {
                text = bookmark.title.ifEmpty { bookmark.url }
                maxLines = 1
                setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(0xFF212121.toInt())
                setOnClickListener {
                    browser.binding.drawerLayout.closeDrawers()
                    browser.tabsManager.currentTab?.loadUrl(bookmark.url)
                }
            })
        }
    }

    fun handleBookmarkDeleted(bookmark: Bookmark) = refresh()

    fun handleUpdatedUrl(url: String) = Unit

    /** Back in the drawer closes it (the list has no folders to go up from). */
    fun navigateBack() {
        browser.binding.drawerLayout.closeDrawers()
    }
}
