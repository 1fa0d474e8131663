/*
 * Runs one of four UI jobs on the browser activity, picked by mode: the rating prompt check (0),
 * the new-finished badge and one-time tip (1), the active-download count and one-time tip (2), or
 * a tabs notification (any other mode). Modes 0–2 fetch data through PageLoadAction on the IO
 * dispatcher and touch views after withContext returns to the caller's dispatcher. Shown-once
 * flags and rating settings persist through SpUtils and its mmkv store. Modes 1 and 2 share the
 * activity's popup fields, and mode 1 dismisses mode 2's popup before showing its own.
 */
package app.browser.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import com.kongzue.dialogx.dialogs.CustomDialog
import com.vid_dl.lite.R
import config.SpKeys
import app.dialogs.RatingDialogBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dispatch.ListenerDispatcher
import app.db.query.DownloadEntity as DownloadItem
import app.files.ImageLoader as SpUtils
import browser.TabsView
import java.util.concurrent.TimeUnit

/**
 * Can be passed anywhere a suspend lambda taking a CoroutineScope is expected; invoke ignores the
 * scope argument.
 */
class MainScreenCoroutine(val main: BrowserActivity, val mode: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Read only in the fallback branch. It stays 0 unless the label constructor sets it, so any
     * other mode outside 0–2 always goes on to the tabs call.
     */
    var label: Int = 0

    /** The form BrowserActivity launches: (activity, no continuation, mode). */
    constructor(main: BrowserActivity, unused: Any?, mode: Int) : this(main, mode)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    // Mode 3 carries a value that is checked against -1 before the tabs are notified
    constructor(label: Int, main: BrowserActivity) : this(main, 3) {
        this.label = label
    }

    suspend fun run() {
        when (mode) {
            0 -> {
                // The result is cast to Number, so PageLoadAction mode 2 must return a numeric
                // count; any other type throws ClassCastException here.
                val downloadedCount = (withContext(Dispatchers.IO) { PageLoadAction(main, 2).execute() } as Number).toInt()
                com.bumptech.glide.f_2.l("isRated = " + SpUtils.getBoolean("SP_KEY_RATED") + ", downloadedCount = " + downloadedCount, "ljsTest")
                // The prompt is considered only when something has been downloaded and the rated
                // flag is unset; otherwise mode 0 does nothing more.
                if (downloadedCount > 0 && !SpUtils.getBoolean("SP_KEY_RATED")) {
                    val lastRatingTime: Long = SpUtils.getLong(SpKeys.LAST_RATING_TIME, 0L)
                    // A stored time of 0, which is the default when the key is absent, means the
                    // prompt was never shown, so it appears at once with handler action 8.
                    if (lastRatingTime == 0L) {
                        com.bumptech.glide.f_2.l("从来未弹评分窗", "ljsTest")
                        CustomDialog.show(RatingDialogBinder(BrowserActionHandler(main, 8))).setOnBackgroundMaskClickListener(ListenerDispatcher(12))
                    } else {
                        // The wait between prompts defaults to 24 hours until a value is stored;
                        // the repeat prompt below stores 48 hours.
                        val delayInterval: Long = SpUtils.getLong(SpKeys.RATING_INTERVAL, TimeUnit.HOURS.toMillis(24))
                        // Formats the difference as a day/hour/minute/second span
                        var span = lastRatingTime - System.currentTimeMillis()
                        // This is always 4, so only the first four units are used and any
                        // remainder under 1000 ms is dropped; a zero span prints "0" with the
                        // fourth unit.
                        val precision = Math.min(4, 5)
                        val units = arrayOf("天", "小时", "分钟", "秒", "毫秒")
                        val formatTimeDiff: String
                        if (span == 0L) {
                            formatTimeDiff = "0" + units[precision - 1]
                        } else {
                            val builder = StringBuilder()
                            if (span < 0L) {
                                builder.append("-")
                                span = -span
                            }
                            val unitLengths = intArrayOf(86400000, 3600000, 60000, 1000, 1)
                            for (index in 0 until precision) {
                                val unitLength = unitLengths[index].toLong()
                                // Units larger than the remaining span are skipped, so no zero
                                // counts appear in the text.
                                if (span >= unitLength) {
                                    val count = span / unitLength
                                    span -= unitLength * count
                                    builder.append(count)
                                    builder.append(units[index])
                                }
                            }
                            formatTimeDiff = builder.toString()
                        }
                        com.bumptech.glide.f_2.l("lastRatingTime = $lastRatingTime, 离上次弹窗时间 = $formatTimeDiff", "ljsTest")
                        // The elapsed time must be strictly greater than the interval. With the 24
                        // h default, a prompt shown 25 h ago shows again, while one shown 23 h ago
                        // does not.
                        if (System.currentTimeMillis() - lastRatingTime > delayInterval) {
                            com.bumptech.glide.f_2.l("再次弹评分窗", "ljsTest")
                            CustomDialog.show(RatingDialogBinder(BrowserActionHandler(main, 9))).setOnBackgroundMaskClickListener(ListenerDispatcher(12))
                            // Each later repeat then waits 48 hours instead of the 24-hour
                            // default.
                            SpUtils.mmkv?.encode(
                                SpKeys.RATING_INTERVAL,
                                TimeUnit.HOURS.toMillis(48)
                            )
                        }
                    }
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val errorList = withContext(Dispatchers.IO) { PageLoadAction(main, 3).execute() } as List<DownloadItem>
                // An item counts as new when its date is after the last stored view of the
                // finished list. With no stored time, or no mmkv store, the cutoff is 0, so every
                // item counts.
                val newErrors = errorList.filter { it.date.time > (SpUtils.mmkv?.decodeLong(SpKeys.LAST_FINISHED_VIEW_TIME, 0L) ?: 0L) }
                // While either drawer is open, the tip and badge logic is skipped and the else
                // branch hides the badge.
                if (newErrors.isNotEmpty() && !main.binding.drawerLayout.isDrawerOpen(main.bookmarkDrawer) && !main.binding.drawerLayout.isDrawerOpen(main.tabDrawer)) {
                    // The tip appears at most once per stored flag. Any exception while building
                    // it is swallowed before the flag is written, so a later run tries again.
                    if (SpUtils.mmkv?.decodeBool(SpKeys.FINISHED_TIP_SHOWN, false) != true) {
                        try {
                            // Clears mode 2's progress tip so the two popups don't overlap.
                            main.popupWindow?.dismiss()
                            val errorButton = main.binding.bottomBar.downloadedTab
                            val popupView = LayoutInflater.from(main).inflate(R.layout.dc, null)
                            main.secondaryPopupWindow = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT, true).apply { isOutsideTouchable = false }
                            // Turning focus off after construction keeps key input with the
                            // activity while the tip is visible.
                            main.secondaryPopupWindow?.isFocusable = false
                            // The view is measured unconstrained before showing, so its size is
                            // known for positioning.
                            popupView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
                            val popupWidth = popupView.measuredWidth
                            val popupHeight = popupView.measuredHeight
                            val location = IntArray(2)
                            errorButton.getLocationOnScreen(location)
                            val buttonX = location[0]
                            val buttonY = location[1]

                            // Centres the popup over the button and places it directly above. For
                            // example, a button at x=100 with width 80 and a popup of width 200
                            // gives 100 + 40 - 100 = 40.
                            var adjustedX = buttonX + errorButton.width / 2 - popupWidth / 2
                            var adjustedY = buttonY - popupHeight
                            val screenWidth = main.resources.displayMetrics.widthPixels
                            val screenHeight = main.resources.displayMetrics.heightPixels

                            // Clamps the position on each axis so the computed popup box stays
                            // within the display size.
                            if (adjustedX < 0) adjustedX = 0 else if (adjustedX + popupWidth > screenWidth) adjustedX = screenWidth - popupWidth
                            if (adjustedY < 0) adjustedY = 0 else if (adjustedY + popupHeight > screenHeight) adjustedY = screenHeight - popupHeight

                            main.secondaryPopupWindow?.let {
                                // The 20 px left and 5 px up shift is applied after clamping.
                                it.showAtLocation(errorButton, Gravity.NO_GRAVITY, adjustedX - 20, adjustedY - 5)
                            }
                            val arrow = popupView.findViewById<View>(R.id.a0k)
                            // Places the arrow using half the button width, the same 20 px shift
                            // used when showing, and half the value returned for 10f.
                            arrow.x = -(errorButton.width / 2 - 20 - com.blankj.utilcode.util.e_2.c(10f) / 2).toFloat()
                            SpUtils.mmkv?.encode(SpKeys.FINISHED_TIP_SHOWN, true)
                        } catch (e: Exception) {
                        }
                    }
                    // On pager page 1 the badge appears only while the tip popup is showing, and
                    // otherwise keeps its current visibility; on any other page it is always
                    // shown.
                    if (main.binding.vp2Home.currentItem == 1) {
                        if (main.secondaryPopupWindow?.isShowing == true) {
                            main.binding.bottomBar.finishedBadge.visibility = View.VISIBLE
                        }
                    } else {
                        main.binding.bottomBar.finishedBadge.visibility = View.VISIBLE
                    }
                } else {
                    main.binding.bottomBar.finishedBadge.visibility = View.GONE
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val activeList = withContext(Dispatchers.IO) { PageLoadAction(main, 4).execute() } as List<DownloadItem>
                // Only states 3 and 2 count as active, and their number is shown on the bottom
                // bar.
                val activeDownloads = activeList.filter { it.state == 3 || it.state == 2 }
                if (activeDownloads.isNotEmpty() && !main.binding.drawerLayout.isDrawerOpen(main.bookmarkDrawer) && !main.binding.drawerLayout.isDrawerOpen(main.tabDrawer)) {
                    main.binding.bottomBar.progressCount.visibility = View.VISIBLE
                    main.binding.bottomBar.progressCount.text = activeDownloads.size.toString()
                    // Same shown-once rule as the mode 1 tip: a swallowed exception leaves
                    // PROGRESS_TIP_SHOWN unset, so a later run retries.
                    if (SpUtils.mmkv?.decodeBool(SpKeys.PROGRESS_TIP_SHOWN, false) != true) {
                        try {
                            val downloadAnchor = main.binding.bottomBar.downloadingTab
                            val popupView = LayoutInflater.from(main).inflate(R.layout.db, null)
                            main.popupWindow = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT, true).apply { isOutsideTouchable = false }
                            main.popupWindow?.isFocusable = false
                            popupView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
                            val popupWidth = popupView.measuredWidth
                            val popupHeight = popupView.measuredHeight
                            val location = IntArray(2)
                            downloadAnchor.getLocationOnScreen(location)
                            val anchorX = location[0]
                            val anchorY = location[1]

                            var adjustedX = anchorX + downloadAnchor.width / 2 - popupWidth / 2
                            var adjustedY = anchorY - popupHeight
                            val screenWidth = main.resources.displayMetrics.widthPixels
                            val screenHeight = main.resources.displayMetrics.heightPixels

                            if (adjustedX < 0) adjustedX = 0 else if (adjustedX + popupWidth > screenWidth) adjustedX = screenWidth - popupWidth
                            if (adjustedY < 0) adjustedY = 0 else if (adjustedY + popupHeight > screenHeight) adjustedY = screenHeight - popupHeight

                            // Shown 5 px above the clamped position, with no horizontal shift,
                            // unlike the mode 1 tip.
                            main.popupWindow?.showAtLocation(downloadAnchor, Gravity.NO_GRAVITY, adjustedX, adjustedY - 5)
                            SpUtils.mmkv?.encode(SpKeys.PROGRESS_TIP_SHOWN, true)
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    // The count is hidden when nothing is active or a drawer is open.
                    main.binding.bottomBar.progressCount.visibility = View.GONE
                }
            }

            else -> {
                // A label of -1 skips the tabs notification, and a null tabs container is skipped
                // by the safe call.
                if (label == -1) return
                (main.tabsContainer as TabsView?)?.tabsInitialized()
            }
        }
    }
}
