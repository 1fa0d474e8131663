package dv.ixvevan.strong.browser.tabs

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.BrowserActivity
import app.tabs.TabViewState
import app.tabs.ThumbnailAdapter
import app.tabs.TabsDrawerClickListener
import app.tabs.TabsDrawerLongClickListener
import browser.TabsView

/**
 * The tab list in the drawer: a row of buttons (new tab, long press: recover the last closed tab;
 * back; home; forward; close the current tab), then one row per tab with its title; a tap switches
 * to the tab, a long press or the × closes it. Below, the thumbnail grid ([ThumbnailAdapter]): each tab's
 * picture ("aboutBlank_<n>.webp": a new home tab's is written by writeAboutBlankImage, which then has this view redraw).
 */
open class TabsDrawerView(context: Context) : ScrollView(context), TabsView {

    private val browser = context as BrowserActivity
    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    /** The drawer's buttons, in the order of [TabsDrawerClickListener]'s indexes 0 to 4. */
    val newTabButton = button(android.R.drawable.ic_input_add, 0)
    val backButton = button(android.R.drawable.ic_media_previous, 1)
    val homeButton = button(android.R.drawable.ic_menu_revert, 2)
    val forwardButton = button(android.R.drawable.ic_media_next, 3)
    val closeButton = button(android.R.drawable.ic_menu_close_clear_cancel, 4)

    /** The thumbnail grid: one cell per tab with its picture; a tap on the picture switches, its × closes the tab. */
    val grid = RecyclerView(context).apply {
        layoutManager = GridLayoutManager(context, 2)
        isNestedScrollingEnabled = false
    }
    private val thumbnails = ThumbnailAdapter(context, browser).also { grid.adapter = it }

    init {
        setBackgroundColor(Color.WHITE)
        newTabButton.setOnLongClickListener(TabsDrawerLongClickListener(this, 0))
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        content.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        content.addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun button(icon: Int, index: Int): ImageView = ImageView(context).apply {
        setImageResource(icon)
        setPadding(dp(12), dp(12), dp(12), dp(12))
        setOnClickListener(TabsDrawerClickListener(this@TabsDrawerView, index))
        buttons.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    /** The rows of the tab list, one per tab. */
    val rows: List<View> get() = (0 until list.childCount).map { list.getChildAt(it) }

    /** Lists the tabs again. */
    fun refresh() {
        list.removeAllViews()
        val manager = browser.tabsManager
        val current = manager.currentTab
        manager.tabList.forEachIndexed { index, tab ->
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dp(16), dp(12), dp(8), dp(12))
                if (tab == current) setBackgroundColor(0xFFE8F0FE.toInt())
                setOnClickListener(TabsDrawerClickListener(this@TabsDrawerView, 5))
                setOnLongClickListener(TabsDrawerLongClickListener(this@TabsDrawerView, 1))
            }
            val title = TextView(context).apply {
                text = tab.title().ifEmpty { tab.url().ifEmpty { "about:blank" } }
                maxLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(0xFF212121.toInt())
            }
            val close = TextView(context).apply {
                text = "\u00D7"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                setPadding(dp(12), 0, dp(12), 0)
                setOnClickListener { browser.presenter.deleteTab(index) }
            }
            row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(close)
            list.addView(row)
        }
        thumbnails.items = manager.tabList.mapIndexed { i, tab -> TabViewState(i, tab.title(), tab.url(), null, tab == current) }
        thumbnails.notifyDataSetChanged()
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    companion object {
        /** A tap on a row of the drawer's list: switches to that tab and closes the drawer. */
        @JvmStatic
        fun handleClick(drawer: TabsDrawerView, view: View) {
            val index = drawer.list.indexOfChild(view)
            if (index >= 0) {
                drawer.browser.presenter.tabChangeClicked(index)
                drawer.browser.binding.drawerLayout.closeDrawers()
            }
        }

        /** The drawer's new-tab button: opens a home tab. */
        @JvmStatic
        fun onFirstButtonClicked(drawer: TabsDrawerView, view: View) = drawer.browser.openHomeTab()

        /** Back: the current tab goes back a page. */
        @JvmStatic
        fun onSecondButtonClicked(drawer: TabsDrawerView, view: View) {
            drawer.browser.tabsManager.currentTab?.webView?.takeIf { it.canGoBack() }?.goBack()
        }

        /** Home: the current tab shows the home page again. */
        @JvmStatic
        fun onThirdButtonClicked(drawer: TabsDrawerView, view: View) {
            val tab = drawer.browser.tabsManager.currentTab ?: return
            val webView = tab.webView ?: return
            tab.homeInitializer.initialize(webView, tab.requestHeaders)
        }

        /** Forward: the current tab goes forward a page. */
        @JvmStatic
        fun onFourthButtonClicked(drawer: TabsDrawerView, view: View) {
            drawer.browser.tabsManager.currentTab?.webView?.takeIf { it.canGoForward() }?.goForward()
        }

        /** Close: closes the current tab. */
        @JvmStatic
        fun onFifthButtonClicked(drawer: TabsDrawerView, view: View) {
            val index = drawer.browser.tabsManager.indexOfCurrentTab()
            if (index >= 0) drawer.browser.presenter.deleteTab(index)
        }

        /** A tap on a tab's row: as [handleClick]. */
        @JvmStatic
        fun onSixthButtonClicked(drawer: TabsDrawerView, view: View) = handleClick(drawer, view)

        /** A long press on the new-tab button brings back the last closed tab. */
        @JvmStatic
        fun onFirstButtonLongClicked(drawer: TabsDrawerView, view: View): Boolean {
            drawer.browser.recoverClosedTab()
            return true
        }

        /** A long press on a tab's row closes that tab. */
        @JvmStatic
        fun onSecondButtonLongClicked(drawer: TabsDrawerView, view: View): Boolean {
            val index = drawer.list.indexOfChild(view)
            if (index >= 0) drawer.browser.presenter.deleteTab(index)
            return true
        }
    }

    override fun tabAdded() = refresh()

    override fun tabRemoved(position: Int) = refresh()

    override fun tabChanged(position: Int) = refresh()

    override fun tabsInitialized() = refresh()
}
