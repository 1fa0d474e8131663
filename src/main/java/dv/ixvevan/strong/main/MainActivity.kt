/*
 * Collects media detected on the current page and reports it through a floating window on top of
 * the browser. Event bus subscriptions are active between onCreate and onDestroy. They feed
 * detected videos either into ResourceCache or into a download sheet, and refreshVideoList then
 * redraws the floating window from the cached page list. On resume, shared plain text is scanned
 * for a URL, which is reposted as an OpenSiteUrlEvent and opened in a foreground tab. Download
 * state changes are written to the database on an IO scheduler, and each subscription is kept in
 * disposables.
 */
package dv.ixvevan.strong.main

import app.files.AppUtils
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.browser.ui.BrowserActivity
import app.browser.ui.DialogViewBinder
import com.kongzue.dialogx.dialogs.CustomDialog
import com.vid_dl.lite.R
import contextutil.wrapContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import detection.ParserResourceEvent
import detection.SiteCacheEvent
import rx.DisposableHolder
import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.sniffer.TaskModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.DownloadEvent
import events.OpenSiteUrlEvent
import events.PageEvent
import events.SiteChangedEvent
import events.ViewResourceEvent
import app.tasks2.GuideFragment
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionManager
import resource.Log
import app.tasks.model.ResourceCache
import io.reactivex.schedulers.Schedulers
import sniff.SniffActivity
import app.suggest.TabsManager
import app.dialogs.DownloadSheetDialog
import dialog.NewTabType as WindowType
import settings.saveTabsEnabled
import java.util.regex.Pattern

class MainActivity : BrowserActivity() {

    //还未显示在列表里的视频列表
    var pendingVideos: ArrayList<TaskModel>? = null

    var itemList: List<Any> = ArrayList()
    /**
     * videoItems and savedVideoItems are both views of itemList, and assigning videoItems replaces
     * that same list.
     */
    var videoItems: List<Any> get() = itemList; set(value) { itemList = value }
    val savedVideoItems: List<Any> get() = itemList
    /**
     * The cast is unchecked because of generic erasure, so a non-TaskModel element fails only when
     * startDownloads reads it, not at the cast.
     */
    @Suppress("UNCHECKED_CAST") fun updateVideoItems(items: List<Any>) = startDownloads(items as List<TaskModel>)
    val bootstrapDialog = lazy(app.tasks.MainDeferredFactory(this, 0))
    val subscriptionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), app.tasks.MainActivityResultHandler(this, 0))

    // Hides the float window when the countdown runs out
    val dismissTimer = lazy {
        // The total length is KEEP_DURATION with one-second ticks, but onTick is empty, so only
        // the final onFinish has an effect.
        object : CountDownTimer(ResourceCache.KEEP_DURATION, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                easyWindow().hide()
                // Besides hiding the window, this cancels any up-down animation on the content
                // view and resets its offset.
                findViewById<View>(android.R.id.content)?.let { stopUpDownAnimation(it) }
            }
        }
    }

    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        var fileSelectTask = webViewHolder.value.filePickerResult
        webViewHolder.value.filePickerResult = null

        if (fileSelectTask == null) {
            return@registerForActivityResult
        }

        // A cancelled or empty pick is reported as null rather than as an empty array.
        if (uris.isNullOrEmpty()) {
            fileSelectTask.onResult(null)
        } else {
            fileSelectTask.onResult(uris.toTypedArray())
        }
    }

    val disposables = DisposableHolder(0)

    /**
     * Logs the click, then shows a bottom-aligned dialog whose refresh action does nothing.
     */
    fun showBeforeRecognitionDialog() {
        AppUtils.logEventWithParams("click", mapOf("name" to "before_recognition"))
        CustomDialog.show(
            DialogViewBinder(
                onRefreshClick = {
                    Unit
                }
            ) as com.kongzue.dialogx.interfaces.OnBindView<CustomDialog>
        ).setAlign(CustomDialog.ALIGN.BOTTOM)
    }

    /**
     * The floating window is shown only when there is a site URL and the home pager is gone;
     * otherwise it is hidden. For a page with no cached entries, only the pm view is shown.
     * Otherwise the count shows distinct resource names, not raw entries: five cached items
     * sharing three names display "3".
     */
    fun refreshVideoList() {
        if (ResourceCache.getCurrentSiteUrl() == "about:blank") {
            easyWindow().hide()
            return
        }

        val tag = ResourceCache.getCurrentSiteUrl()
        if (tag != null && binding.vp2Home.visibility == View.GONE) {
            if (!easyWindow().isShowing()) {
                easyWindow().show()
            }
            val pageList = ResourceCache.getPageList(tag)
            if (pageList.isNullOrEmpty()) {
                easyWindow().setViewVisibility(R.id.l4, View.INVISIBLE)
                easyWindow().setViewVisibility(R.id.l5, View.INVISIBLE)
                easyWindow().setViewVisibility(R.id.a1l, View.INVISIBLE)
                easyWindow().setViewVisibility(R.id.pm, View.VISIBLE)
            } else {
                val giflist = pageList.groupBy { it.resourceName }
                easyWindow().setViewVisibility(R.id.l4, View.VISIBLE)
                easyWindow().setViewVisibility(R.id.l5, View.GONE)
                easyWindow().setViewVisibility(R.id.a1l, View.VISIBLE)
                easyWindow().setViewVisibility(R.id.pm, View.INVISIBLE)
                easyWindow().setText(R.id.a1l, giflist.size.toString())
                easyWindow().getContentView()?.findViewById<ConstraintLayout>(R.id.l4)?.setAlpha(1f)
                System.currentTimeMillis()
            }
        } else {
            easyWindow().hide()
        }
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before the superclass receives it, so everything built on
        // this activity uses the wrapped context.
        super.attachBaseContext(base.wrapContext())
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Ctrl+Shift+P opens the sniffer screen
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
            event.isCtrlPressed() &&
            event.getKeyCode() == KeyEvent.KEYCODE_P &&
            event.isShiftPressed()
        ) {
            val intent = Intent(this@MainActivity, SniffActivity::class.java)
            // With REORDER_TO_FRONT, an already running sniffer screen is brought forward instead
            // of a second one being started.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.data = null
            startActivity(intent)
            overridePendingTransition(
                R.anim.b2,
                R.anim.ao
            )
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * 每次检测到新视频新视频都会来这里
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newVideoDetectedList(videoEvent : PageEvent) {
        // Empty events return early, so they neither clear the pending list nor trigger a refresh.
        if(videoEvent.videos.isEmpty()){
            return;
        }
        if (pendingVideos.isNullOrEmpty()) {
            // The first batch adopts the event's own list object, and later batches are added into
            // it.
            pendingVideos = videoEvent.videos
        } else {
            // New videos are deduplicated by equals and capped at 20. For example, with 19 pending
            // and 3 new distinct videos arriving, only the first new one is added.
            for (video in videoEvent.videos) {
                if (!pendingVideos!!.contains(video)) {
                    //这里给定文件数量20个，不要再多了
                    if (pendingVideos!!.size < 20) {
                        pendingVideos!!.add(video)
                    }

                }
            }
        }
        // On these two sites the accumulated videos go to a download sheet, whose callback opens
        // history, instead of to the cache.
        if (ResourceCache.getCurrentSiteUrl().contains("facebook.com") || ResourceCache.getCurrentSiteUrl().contains("instagram.com")) {
            if (pendingVideos != null) {
                DownloadSheetDialog(
                    this@MainActivity,
                    this@MainActivity.window.decorView,
                    pendingVideos!!,
                    false
                ) {
                    showHistoryActivity()
                }.show()

                pendingVideos = null
                return
            }
        }

        // On other sites the accumulated list is discarded, and only this event's videos are
        // cached under its page URL.
        pendingVideos = null
        ResourceCache.addListAndSniffUrl(videoEvent.pageUrl, videoEvent.videos)

        refreshVideoList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackPressed(videoEvent: SiteCacheEvent) {
        // Drops the cached list and bitmap for the current page. The timer is then cancelled
        // before starting, so it always restarts from its full duration.
        ResourceCache.removePageList(ResourceCache.getCurrentSiteUrl())
        ResourceCache.removeBitmap(ResourceCache.getCurrentSiteUrl())
        countDownTimer.value.cancel()
        countDownTimer.value.start()
        refreshVideoList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes after super.onCreate, and unregistration comes before
        // super.onDestroy, so no events reach the activity outside that window.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        val action = intent.action

        // A panic trigger closes the browser, but the intent is still passed to the presenter
        // afterwards.
        if (action != null && action == "info.guardianproject.panic.action.TRIGGER") {
            closeBrowser()
        }

        var tabsManager = presenter.tabsModel as TabsManager

        // Intent handling goes through the tabs manager's runOrEnqueue rather than calling the
        // presenter directly.
        tabsManager.runOrEnqueue {
            presenter.handleNewIntent(intent)
        }
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()

        // Save the tab state when the activity is sent to the background.
        if (settingsStore().saveTabsEnabled) {
            tabsManager.saveState()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The incoming Array<out String> is cast to Array<String> to match the permission
        // manager's parameter.
        PermissionManager.getInstance().onPermissionResult(permissions as Array<String>, grantResults)
    }

    /**
     * This reads the activity's current intent on every resume; the send action is cleared once
     * handled, so the same shared text is parsed only once.
     */
    override fun onResume() {
        super.onResume()

        //处理分享的文字中有http连接

        var intent = getIntent();
        if(intent != null){
            val action = intent.action
            val type = intent.type

            // Only send intents carrying text/plain are examined.
            if ("android.intent.action.SEND" == action && type != null) {
                //text类型的
                if ("text/plain" == type) {
                    val tixt = intent.getStringExtra(Intent.EXTRA_TEXT)
                    Log.logger.info("xxx fetch http url, text $tixt")
                    val pattern = Pattern.compile("((http[s]?)://[a-zA-Z0-9.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9.\\-~!@#$%^&*+?:_/=<>]*)?)",Pattern.CASE_INSENSITIVE)
                    // Null shared text is treated as an empty string, so nothing matches and no
                    // event is posted.
                    val matcher = pattern.matcher(tixt ?: "")
                    var url = if (matcher.find()) matcher.group().apply {
                        Log.logger.info("xxx fetch http url, url $this")
                    } else null
                    if(!TextUtils.isEmpty(url)){
                        EventBus.getDefault().post(OpenSiteUrlEvent(url!!))
                    }
                    // The action is cleared even when no URL was found, so later resumes skip this
                    // intent.
                    intent.action = null

                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartParserResource(data: ParserResourceEvent) {
        refreshVideoList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openSiteUrl(siteEvent: OpenSiteUrlEvent) {
        // Opens the URL in a new foreground tab, then calls showHomeFromBack with false.
        openNewTab(WindowType.FOREGROUND, siteEvent.siteUrl)

        showHomeFromBack(false)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resourceChanged(data: DownloadEvent) {
        // Updates the stored state for the download's URL on the IO scheduler. Success and error
        // are both ignored, and the subscription is kept in the holder.
        val disposables1 = AppDatabase.getInstance(this).resourceDao()
            .updateState(data.state, data.url)
            .subscribeOn(Schedulers.io())
            .subscribe({
            }, { error: Throwable? -> })

        disposables.add(
            disposables1
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun siteChanged(data: SiteChangedEvent?) {
        refreshVideoList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startDetect(data: String?) {
        // Only strings containing instagram.com are loaded into the web view; any other string
        // event is ignored.
        if (data != null && data.contains("instagram.com"))
            webViewHolder.value.loadUrl(data)
    }

    fun stopUpDownAnimation(view: View) {
        (view.getTag(android.R.id.content) as? ObjectAnimator)?.cancel()
        view.translationY = 0f
       view.setTag(android.R.id.content, null)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun viewResource(videoEvent: ViewResourceEvent) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Clearing the cache and calling showHistoryActivity both run on the IO dispatcher,
            // not the main thread.
            ResourceCache.clear()
            showHistoryActivity()
        }

    }

    companion object {

        const val INITIAL_TAB_INDEX = 0

    }

    override fun onBackPressed() {
        try {
            // While a GuideFragment is attached, back presses are swallowed. If the lookup throws,
            // the default back handling runs.
            val f = supportFragmentManager.findFragmentByTag(GuideFragment::class.java.name)
            if (f == null) super.onBackPressed()
        } catch (e: Exception) {
            super.onBackPressed()
        }

    }
}
