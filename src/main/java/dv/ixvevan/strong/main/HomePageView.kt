/*
 * Builds the browser's home page as a vertically scrolling view that inflates its layout, wires
 * click handlers on text buttons and three guide images, fills a fixed grid of short-drama sites,
 * and starts an IO coroutine tied to a lifecycle that runs HomePageLoader with the local-video and
 * download-guide grids plus two signed payloads. Every user action ends in a call on
 * onSiteClickedListener: site taps go to showSiteDetails after an analytics event, text buttons to
 * showMessage, and guide images to showTaskDialog with prebuilt download tasks. parseJson
 * separately turns a response body into Site entries with remote logos, and the companion object
 * forwards to the private handlers by static name or by view id.
 */
package dv.ixvevan.strong.main

import adapter.SiteAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.BundleUtils
import com.blankj.utilcode.util.e_2
import com.drake.net.exception.ConvertException
import com.vid_dl.lite.R
import app.browser.ui.BrowserActivity
import dv.ixvevan.strong.browser.activity.DownLoadGuideActivity
import dv.ixvevan.strong.sniffer.TaskModel
import app.tasks.loadHomePage as HomePageLoader
import home.HomeSiteClickedListener
import app.tasks.Site
import kotlinx.coroutines.Dispatchers
import app.lifecycle.LifecycleScope as LifecycleBoundScope
import app.lifecycle.LifecycleScope
import observer.ScopeLifecycleObserver
import org.json.JSONArray
import app.files.AppUtils
import app.files.DownloadReporter
import java.util.Objects

class HomePageView : NestedScrollView {

    /**
     * Receiver of every outcome on this page; while it is null, clicks still log their analytics
     * events but nothing else happens.
     */
    var onSiteClickedListener: HomeSiteClickedListener? = null

    /**
     * Exposed as a plain field so code outside the class can hand it to an adapter; every
     * invocation goes to onOtherItemClick with the tapped site.
     */
    @JvmField
    val otherAdapterOnclick: (Site) -> Unit = { site -> onOtherItemClick(site) }

    private val TAG = "HomePageView"
    /**
     * Set only in initView, which the single-argument constructor runs; the guide-clip handlers
     * read it to resolve the task name string.
     */
    private lateinit var activity: BrowserActivity

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Builds the whole page once: inflation, listeners, layout managers, the loader coroutine and
     * the short-drama adapter. The order matters only in that views must be found before listeners
     * and adapters are attached to them.
     */
    private fun initView(context: Context) {
        // The context must be a BrowserActivity; any other context makes this cast throw
        // ClassCastException before anything is inflated.
        activity = context as BrowserActivity
        // Turns off the edge glow and overscroll effect of this outer scroll container.
        overScrollMode = View.OVER_SCROLL_NEVER
        // Attaching to this view with true makes the inflated layout a child of the scroll view,
        // so the lookups below search that child tree.
        val view = LayoutInflater.from(context).inflate(R.layout.cy, this, true)
        val recyclerViewLocalVideo: RecyclerView = view.findViewById(R.id.wp)
        val recyclerViewShortDrama: RecyclerView = view.findViewById(R.id.a15)
        val recyclerViewDownloadGuide: RecyclerView = view.findViewById(R.id.t2)

        val btnQuickLink: AppCompatTextView = view.findViewById(R.id.nd)
        val btnCategory: AppCompatTextView = view.findViewById(R.id.ne)
        val btnTabLabel: AppCompatTextView = view.findViewById(R.id.nf)
        val btnTagLabel: AppCompatTextView = view.findViewById(R.id.ng)

        val guideClip10: ImageView = view.findViewById(R.id.v2)
        val guideClip19: ImageView = view.findViewById(R.id.v3)
        val guideClip40: ImageView = view.findViewById(R.id.v4)

        val downloadGuideButton: AppCompatTextView = view.findViewById(R.id.it)

        // Each image passes the constructor's context so the handler can build local file paths
        // from it.
        guideClip10.setOnClickListener { view -> onGuideClip10Click(context, view) }
        guideClip19.setOnClickListener { view -> onGuideClip19Click(context, view) }
        guideClip40.setOnClickListener { view -> onGuideClip40Click(context, view) }

        // Four columns; vertical scrolling is switched off so the grid lays out all rows and the
        // enclosing NestedScrollView does the scrolling.
        recyclerViewDownloadGuide.layoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean = false
        }

        // Two tiny JSON payloads that differ only in type_name are signed with one shared random
        // string and one shared timestamp, so both signatures handed to HomePageLoader belong to
        // the same moment and nonce.
        val localVideo = "{\n" + "    \"type_name\": \"Download Video\"\n" + "}"
        // A new random string and timestamp are taken each time a page is built, so two pages
        // never reuse the same signing inputs unless the random string repeats.
        val randomStr = AppUtils.randomAlphanumeric()
        val timestamp = System.currentTimeMillis()
        val localVideoSign = DownloadReporter.signPayload(localVideo, randomStr, timestamp)
        val otherVideo = "{\n" + "    \"type_name\": \"Download Other\"\n" + "}"
        val otherVideoSign = DownloadReporter.signPayload(otherVideo, randomStr, timestamp)

        // 创建 HomePageLoader 实例
        val homePageLoader = HomePageLoader(
            this,
            localVideoSign,
            otherVideoSign,
            recyclerViewLocalVideo,
            context,
            recyclerViewDownloadGuide
        )

        // 创建 LifecycleBoundScope 实例，传入 ON_DESTROY 事件和 IO 调度器
        val lifecycleScope = LifecycleBoundScope(null, Lifecycle.Event.ON_DESTROY, Dispatchers.IO)

        // 将协程的生命周期绑定到单个 View
        val view1 = this
        // findViewTreeLifecycleOwner can return null. When it does, the activity is used as the
        // owner instead.
        val lifecycleOwner = view1.findViewTreeLifecycleOwner() ?: (context as? LifecycleOwner)

        // 添加生命周期观察者
        lifecycleOwner?.lifecycle?.addObserver(ScopeLifecycleObserver(lifecycleScope, 4))

        // 启动协程任务
        lifecycleScope.launchBlock(homePageLoader)

        // 设置错误处理
        lifecycleScope.job = app.tasks.FoldFunction2(0)

        // Each button passes itself as well, since its handlers show that button's current text;
        // the clicked view argument is not used by them.
        btnQuickLink.setOnClickListener { view -> onQuickLinkClick(btnQuickLink, view) }
        btnCategory.setOnClickListener { view -> onCategoryClick(btnCategory, view) }
        btnTabLabel.setOnClickListener { view -> onTabLabelClick(btnTabLabel, view) }
        btnTagLabel.setOnClickListener { view -> onTagLabelClick(btnTagLabel, view) }
        downloadGuideButton.setOnClickListener { view -> onDownloadGuideButtonClick(view) }

        // Same four-column, non-scrolling grid setup as the download-guide list, for the same
        // reason.
        recyclerViewLocalVideo.layoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean = false
        }
        recyclerViewShortDrama.layoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean = false
        }

        // The short-drama grid is hard-coded with four sites whose logos are local drawables,
        // unlike parseJson's sites, which carry a logo URL instead.
        val sites = arrayOf(
            Site(
                name = "Popcornflix",
                url = "https://popcornflix.com/",
                logo = R.drawable.mr
            ),
            Site(
                name = "123Movies",
                url = "https://ww6.123moviesfree.net/movies/",
                logo = R.drawable.mf
            ),
            Site(
                name = "Reelshort",
                url = "https://www.reelshort.com/",
                logo = R.drawable.ms
            ),
            Site(
                name = "Stardust",
                url = "https://www.stardusttv.net/",
                logo = R.drawable.mt
            )
        )

        // Converted to a mutable list because that is what SiteAdapter receives; taps in this grid
        // go to onShortDramaItemClick.
        val siteList = sites.toMutableList()
        val onItemClick: (Site) -> Unit = { site -> onShortDramaItemClick(site) }
        val shortDramaAdapter = SiteAdapter(context, siteList, onItemClick)
        recyclerViewShortDrama.adapter = shortDramaAdapter

    }

    /**
     * Raising the page to the front also runs onResume each time.
     */
    override fun bringToFront() {
        super.bringToFront()
        onResume()
    }

    fun onDestroy() {
    }

    fun onPause() {
    }

    fun onResume() {
    }

    fun onStop() {
    }

    /**
     * Reads the array under "data" and builds one Site per entry of the first element's
     * "materials" array; later elements of "data" are ignored. A missing or non-array "materials",
     * or a missing "param" or "url", makes the org.json getters throw JSONException.
     */
    fun parseJson(json: String): List<Site> {
        // The cast throws ClassCastException if anything other than a JSONArray comes back. With
        // an empty array, an empty list is returned.
        val dataArray = e_2.p(json, "data", JSONArray(), 6.toByte()) as JSONArray

        val sitesList = mutableListOf<Site>()
        // An empty "data" array returns an empty list at once, before index 0 is read.
        if (dataArray.length() == 0) return sitesList

        // 解析 materials 部分
        val materialsArray = dataArray.getJSONObject(0).getJSONArray("materials")
        // For each material, host and en are pulled out of its param string; host becomes the site
        // URL, en the name, and the material's own url the logo. A null host makes the !! below
        // throw NullPointerException and aborts the whole parse, so no partial list is returned.
        for (i in 0 until materialsArray.length()) {
            val item = materialsArray.getJSONObject(i)
            val param = item.getString("param")
            val host = e_2.l(param, "host")
            val en = e_2.l(param, "en")
            val url = item.getString("url")

            val site = Site(
                name = en,
                url = host!!,
                logoUrl = url,
            )

            sitesList.add(site)
        }

        return sitesList
    }

    /**
     * Logs one analytics event per known site name, with a click value fixed for that site; the
     * match is exact and case-sensitive, so a renamed site logs nothing. showSiteDetails runs for
     * every site, matched or not.
     */
    private fun onShortDramaItemClick(site: Site) {
        when (site.name) {
            "Popcornflix" -> {
                AppUtils.logEventWithParams("TV short drama module click", BundleUtils.of("Short drama click" to "Popcornflix_click"))
            }

            "123Movies" -> {
                AppUtils.logEventWithParams("TV short drama module click", BundleUtils.of("Short drama click" to "123Movie_click"))
            }

            "Reelshort" -> {
                AppUtils.logEventWithParams("TV short drama module click", BundleUtils.of("Short drama click" to "Reelshort_click"))
            }

            "Stardust" -> {
                AppUtils.logEventWithParams("TV short drama module click", BundleUtils.of("Short drama click" to "Stardust_click"))
            }

            else -> {

            }
        }

        onSiteClickedListener?.showSiteDetails(site)
    }

    /**
     * Each of the four text buttons only forwards its label, so changing the text in the layout
     * changes the message shown.
     */
    private fun onQuickLinkClick(btn: AppCompatTextView, view: View) {
        onSiteClickedListener?.showMessage(btn.text.toString())
    }

    private fun onCategoryClick(btn: AppCompatTextView, view: View) {
        onSiteClickedListener?.showMessage(btn.text.toString())
    }

    private fun onTabLabelClick(btn: AppCompatTextView, view: View) {
        onSiteClickedListener?.showMessage(btn.text.toString())
    }

    private fun onTagLabelClick(btn: AppCompatTextView, view: View) {
        onSiteClickedListener?.showMessage(btn.text.toString())
    }

    /**
     * The listener itself must be a BrowserActivity, since the cast throws ClassCastException
     * otherwise; with no listener the tap is ignored. The guide screen is started by an explicit
     * component in this app's own package.
     */
    private fun onDownloadGuideButtonClick(view: View) {
        onSiteClickedListener?.let {
            val context = it as BrowserActivity
            val intent = Intent()
            intent.component = ComponentName(context.applicationContext.packageName, DownLoadGuideActivity::class.java.name)
            context.startActivity(intent)
        }
    }

    /**
     * Builds three download tasks for one clip, in the order 1080P, 720P, 540P. They share the
     * thumbnail, site marker, group id and duration and differ in resource URL and length; the
     * whole list goes to showTaskDialog on every tap.
     */
    private fun onGuideClip19Click(context: Context, view: View) {
        val taskList = ArrayList<TaskModel>()

        val task1080P = TaskModel()
        task1080P.thumbnailUrl = "https://cdn.example/material/f224731f24a88ddc578f131c263915e1.png"
        task1080P.siteUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE"
        task1080P.quality = "1080P"
        task1080P.durationText = "00:19"

        // The clip length in minutes and seconds becomes milliseconds: "00:19" gives 0 * 60 + 19 =
        // 19 seconds, so the duration is 19 * 1000 = 19000.
        val parts1080P = "00:19".split(":")
        val totalSeconds1080P = parts1080P[0].toInt() * 60 + parts1080P[1].toInt()
        task1080P.duration = totalSeconds1080P * 1000L
        task1080P.groupId = "HOW_TO_DOWNLOAD_GUIDE_SITE.group_id_2"
        task1080P.resourceUrl = "https://www.douyin.com/aweme/v1/play/?video_id=v1e00fgi0000d3s8tgnog65idomtg9b0&line=0&file_id=4e86a92c69e24750a08ca0033e4f2b80&sign=ed30aa855336dea76e46814ec52b4f6f&is_play_url=1&source=PackSourceEnum_AWEME_DETAIL"
        task1080P.resourceName = activity.getString(R.string.jm)

        // The local path joins a folder prefix from the context, the resource name, the quality
        // and the current time in milliseconds. Even when all three tasks read the same
        // millisecond, the quality part keeps their paths apart, for example name_1080P_t and
        // name_720P_t.
        task1080P.localPath = "${com.bumptech.glide.e_2.B(context)}${task1080P.resourceName}_${task1080P.quality}_${System.currentTimeMillis()}"
        task1080P.resourceLength = 3845428L
        task1080P.status = 1

        taskList.add(task1080P)

        // Same build as the 1080P task, with only the quality, resource URL and length changed.
        val task720P = TaskModel()
        task720P.thumbnailUrl = "https://cdn.example/material/f224731f24a88ddc578f131c263915e1.png"
        task720P.siteUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE"
        task720P.quality = "720P"
        task720P.durationText = "00:19"

        val parts720P = "00:19".split(":")
        val totalSeconds720P = parts720P[0].toInt() * 60 + parts720P[1].toInt()
        task720P.duration = totalSeconds720P * 1000L
        task720P.groupId = "HOW_TO_DOWNLOAD_GUIDE_SITE.group_id_2"
        task720P.resourceUrl = "https://www.douyin.com/aweme/v1/play/?video_id=v1e00fgi0000d3s8tgnog65idomtg9b0&line=0&file_id=13a041acb1f3475182a5db3a8876a587&sign=43c466cb338c0d72a80015bfa169fa81&is_play_url=1&source=PackSourceEnum_AWEME_DETAIL"
        task720P.resourceName = activity.getString(R.string.jm)

        task720P.localPath = "${com.bumptech.glide.e_2.B(context)}${task720P.resourceName}_${task720P.quality}_${System.currentTimeMillis()}"
        task720P.resourceLength = 2872747L
        task720P.status = 1

        taskList.add(task720P)

        // Last of the three variants; the shared fields are repeated for each task rather than
        // copied between them.
        val task540P = TaskModel()
        task540P.thumbnailUrl = "https://cdn.example/material/f224731f24a88ddc578f131c263915e1.png"
        task540P.siteUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE"
        task540P.quality = "540P"
        task540P.durationText = "00:19"

        val parts540P = "00:19".split(":")
        val totalSeconds540P = parts540P[0].toInt() * 60 + parts540P[1].toInt()
        task540P.duration = totalSeconds540P * 1000L
        task540P.groupId = "HOW_TO_DOWNLOAD_GUIDE_SITE.group_id_2"
        task540P.resourceUrl = "https://www.douyin.com/aweme/v1/play/?video_id=v1e00fgi0000d3s8tgnog65idomtg9b0&line=0&file_id=044ebcb8f39044d3ae7d16f39af3acd3&sign=9aca9c5be3019a833b29cdbbdc849dbf&is_play_url=1&source=PackSourceEnum_AWEME_DETAIL"
        task540P.resourceName = activity.getString(R.string.jm)

        task540P.localPath = "${com.bumptech.glide.e_2.B(context)}${task540P.resourceName}_${task540P.quality}_${System.currentTimeMillis()}"
        task540P.resourceLength = 2415633L
        task540P.status = 1

        taskList.add(task540P)

        onSiteClickedListener?.showTaskDialog(taskList)
    }

    /**
     * Same three-task build as onGuideClip19Click, but with this clip's thumbnail, URLs and
     * lengths and a "00:10" duration.
     */
    private fun onGuideClip10Click(context: Context, view: View) {
        val taskList = ArrayList<TaskModel>()

        val task1080P = TaskModel()
        task1080P.thumbnailUrl = "https://cdn.example/material/9659cb272e36a914b25f311192273643.png"
        task1080P.siteUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE"
        task1080P.quality = "1080P"
        task1080P.durationText = "00:10"

        // "00:10" gives 0 * 60 + 10 = 10 seconds, stored as 10000 milliseconds.
        val parts1080P = "00:10".split(":")
        val totalSeconds1080P = parts1080P[0].toInt() * 60 + parts1080P[1].toInt()
        task1080P.duration = totalSeconds1080P * 1000L
        task1080P.groupId = "HOW_TO_DOWNLOAD_GUIDE_SITE.group_id_2"

        task1080P.resourceUrl = "https://www.douyin.com/aweme/v1/play/?video_id=v0d00fg10000cr83chvog65m1bqmi2h0&line=0&file_id=d76c7c57bbac4ec58b6cf3f81555b654&sign=8fc3f3bf4b4d205f3d58bd5e70dd1b52&is_play_url=1&source=PackSourceEnum_AWEME_DETAIL"
        task1080P.resourceName = activity.getString(R.string.jm)

        task1080P.localPath = "${com.bumptech.glide.e_2.B(context)}${task1080P.resourceName}_${task1080P.quality}_${System.currentTimeMillis()}"
        task1080P.resourceLength = 1889808L
        task1080P.status = 1

        taskList.add(task1080P)

        val task720P = TaskModel()
        task720P.thumbnailUrl = "https://cdn.example/material/9659cb272e36a914b25f311192273643.png"
        task720P.siteUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE"
        task720P.quality = "720P"
        task720P.durationText = "00:10"

        val parts720P = "00:10".split(":")
        val totalSeconds720P = parts720P[0].toInt() * 60 + parts720P[1].toInt()
        task720P.duration = totalSeconds720P * 1000L
        task720P.groupId = "HOW_TO_DOWNLOAD_GUIDE_SITE.group_id_2"

        task720P.resourceUrl = "https://www.douyin.com/aweme/v1/play/?video_id=v0d00fg10000cr83chvog65m1bqmi2h0&line=0&file_id=7a5f63ec861f490b82fa2261007844a5&sign=97dfd7986fa8f12e5a8ed2a8ec5f28ef&is_play_url=1&source=PackSourceEnum_AWEME_DETAIL"
        task720P.resourceName = activity.getString(R.string.jm)

        task720P.localPath = "${com.bumptech.glide.e_2.B(context)}${task720P.resourceName}_${task720P.quality}_${System.currentTimeMillis()}"
        task720P.resourceLength = 1789710L
        task720P.status = 1

        taskList.add(task720P)

        val task540P = TaskModel()
        task540P.thumbnailUrl = "https://cdn.example/material/9659cb272e36a914b25f311192273643.png"
        task540P.siteUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE"
        task540P.quality = "540P"
        task540P.durationText = "00:10"

        val parts540P = "00:10".split(":")
        val totalSeconds540P = parts540P[0].toInt() * 60 + parts540P[1].toInt()
        task540P.duration = totalSeconds540P * 1000L
        task540P.groupId = "HOW_TO_DOWNLOAD_GUIDE_SITE.group_id_2"

        task540P.resourceUrl = "https://www.douyin.com/aweme/v1/play/?video_id=v0d00fg10000cr83chvog65m1bqmi2h0&line=0&file_id=726af375156d4780a7ddaf34825e579b&sign=f10c89ab94d6d597ebf1bef9cc30b55f&is_play_url=1&source=PackSourceEnum_AWEME_DETAIL"
        task540P.resourceName = activity.getString(R.string.jm)

        task540P.localPath = "${com.bumptech.glide.e_2.B(context)}${task540P.resourceName}_${task540P.quality}_${System.currentTimeMillis()}"
        task540P.resourceLength = 1598828L
        task540P.status = 1

        taskList.add(task540P)

        onSiteClickedListener?.showTaskDialog(taskList)
    }

    /**
     * Same three-task build again for the longest clip, with its own thumbnail, URLs and lengths.
     */
    private fun onGuideClip40Click(context: Context, view: View) {
        val taskList = ArrayList<TaskModel>()

        val task1080P = TaskModel()
        task1080P.thumbnailUrl = "https://cdn.example/material/8c9c50c087da3600cd8adb8a877b9e15.png"
        task1080P.siteUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE"
        task1080P.quality = "1080P"
        task1080P.durationText = "00:40"

        // "00:40" gives 0 * 60 + 40 = 40 seconds, stored as 40000 milliseconds.
        val parts1080P = "00:40".split(":")
        val totalSeconds1080P = parts1080P[0].toInt() * 60 + parts1080P[1].toInt()
        task1080P.duration = totalSeconds1080P * 1000L
        task1080P.groupId = "HOW_TO_DOWNLOAD_GUIDE_SITE.group_id_2"
        task1080P.resourceUrl = "https://www.douyin.com/aweme/v1/play/?video_id=v0200fg10000ckqit1jc77ubf3h611j0&line=0&file_id=1c5e055736194b039a2e548b7efefcb2&sign=4912ad56a4d9397710d668cec80957a6&is_play_url=1&source=PackSourceEnum_AWEME_DETAIL"
        task1080P.resourceName = activity.getString(R.string.jm)

        task1080P.localPath = "${com.bumptech.glide.e_2.B(context)}${task1080P.resourceName}_${task1080P.quality}_${System.currentTimeMillis()}"
        task1080P.resourceLength = 12063594L
        task1080P.status = 1

        taskList.add(task1080P)

        val task720P = TaskModel()
        task720P.thumbnailUrl = "https://cdn.example/material/8c9c50c087da3600cd8adb8a877b9e15.png"
        task720P.siteUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE"
        task720P.quality = "720P"
        task720P.durationText = "00:40"

        val parts720P = "00:40".split(":")
        val totalSeconds720P = parts720P[0].toInt() * 60 + parts720P[1].toInt()
        task720P.duration = totalSeconds720P * 1000L
        task720P.groupId = "HOW_TO_DOWNLOAD_GUIDE_SITE.group_id_2"
        task720P.resourceUrl = "https://www.douyin.com/aweme/v1/play/?video_id=v0200fg10000ckqit1jc77ubf3h611j0&line=0&file_id=361cdd96420e4100894905914da0b4cd&sign=75354b72ed8dc850b9a3803cd2998a8e&is_play_url=1&source=PackSourceEnum_AWEME_DETAIL"
        task720P.resourceName = activity.getString(R.string.jm)

        task720P.localPath = "${com.bumptech.glide.e_2.B(context)}${task720P.resourceName}_${task720P.quality}_${System.currentTimeMillis()}"
        task720P.resourceLength = 9091511L
        task720P.status = 1

        taskList.add(task720P)

        val task540P = TaskModel()
        task540P.thumbnailUrl = "https://cdn.example/material/8c9c50c087da3600cd8adb8a877b9e15.png"
        task540P.siteUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE"
        task540P.quality = "540P"
        task540P.durationText = "00:40"

        val parts540P = "00:40".split(":")
        val totalSeconds540P = parts540P[0].toInt() * 60 + parts540P[1].toInt()
        task540P.duration = totalSeconds540P * 1000L
        task540P.groupId = "HOW_TO_DOWNLOAD_GUIDE_SITE.group_id_2"
        task540P.resourceUrl = "https://www.douyin.com/aweme/v1/play/?video_id=v0200fg10000ckqit1jc77ubf3h611j0&line=0&file_id=c5b3cc95a37c469c950bf372a9d572ac&sign=ec0b41f28c7b9e6e8289367f527104c3&is_play_url=1&source=PackSourceEnum_AWEME_DETAIL"
        task540P.resourceName = activity.getString(R.string.jm)

        task540P.localPath = "${com.bumptech.glide.e_2.B(context)}${task540P.resourceName}_${task540P.quality}_${System.currentTimeMillis()}"
        task540P.resourceLength = 5663856L
        task540P.status = 1

        taskList.add(task540P)

        onSiteClickedListener?.showTaskDialog(taskList)
    }

    /**
     * Handles taps from the adapters that receive otherAdapterOnclick. The names are matched
     * exactly, so "Novel" and "Games" are capitalised but "news" is not, and a site named "News"
     * logs no event. showSiteDetails still runs for every site.
     */
    private fun onOtherItemClick(site: Site) {
        when (site.name) {
            "Novel" -> {
                AppUtils.logEventWithParams("click", BundleUtils.of("name" to "novel"))
            }

            "Games" -> {
                AppUtils.logEventWithParams("click", BundleUtils.of("name" to "games"))
            }

            "news" -> {
                AppUtils.logEventWithParams("click", BundleUtils.of("name" to "news"))
            }

            else -> {

            }
        }

        onSiteClickedListener?.showSiteDetails(site)
    }

    /**
     * Only a ConvertException is looked at; its response goes through Objects.toString, which
     * gives the text "null" instead of throwing when the response is null.
     */
    private fun onParseError(scope: LifecycleScope, throwable: Throwable): Unit {
        if (throwable is ConvertException) {
            Objects.toString(throwable.response)
        }

    }

    companion object {
        /** The handlers under the static names that the Java click listeners of app.tasks call. */
        @JvmStatic fun onQuickLinkClick(view: HomePageView, btn: AppCompatTextView, v: View) = view.onQuickLinkClick(btn, v)
        @JvmStatic fun onCategoryClick(view: HomePageView, btn: AppCompatTextView, v: View) = view.onCategoryClick(btn, v)
        @JvmStatic fun onTabLabelClick(view: HomePageView, btn: AppCompatTextView, v: View) = view.onTabLabelClick(btn, v)
        @JvmStatic fun onTagLabelClick(view: HomePageView, btn: AppCompatTextView, v: View) = view.onTagLabelClick(btn, v)
        @JvmStatic fun onGuideClip10Click(view: HomePageView, context: Context, v: View) = view.onGuideClip10Click(context, v)
        @JvmStatic fun onGuideClip19Click(view: HomePageView, context: Context, v: View) = view.onGuideClip19Click(context, v)
        @JvmStatic fun onGuideClip40Click(view: HomePageView, context: Context, v: View) = view.onGuideClip40Click(context, v)
        @JvmStatic fun onOtherItemClick(view: HomePageView, site: Site): Any = view.onOtherItemClick(site)
        @JvmStatic fun onShortDramaItemClick(view: HomePageView, site: Site): Any = view.onShortDramaItemClick(site)

        /** A click on one of the home page's buttons: handled as the button's own listener does. */
        fun handleClick(view: HomePageView, v: View) {
            // Ids without a case here are ignored. The four text-button ids cast the clicked view
            // to AppCompatTextView, so it serves as both the label source and the click target.
            // The guide images get the view's own context, the same one its constructor received.
            when (v.id) {
                R.id.nd -> view.onQuickLinkClick(v as AppCompatTextView, v)
                R.id.ne -> view.onCategoryClick(v as AppCompatTextView, v)
                R.id.nf -> view.onTabLabelClick(v as AppCompatTextView, v)
                R.id.ng -> view.onTagLabelClick(v as AppCompatTextView, v)
                R.id.it -> view.onDownloadGuideButtonClick(v)
                R.id.v2 -> view.onGuideClip10Click(view.context, v)
                R.id.v3 -> view.onGuideClip19Click(view.context, v)
                R.id.v4 -> view.onGuideClip40Click(view.context, v)
            }
        }
    }
}
