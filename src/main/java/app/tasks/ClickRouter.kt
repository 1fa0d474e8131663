package app.tasks

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.dialogs.ActionDialogBinder as ActionHolder
import app.ads.InterstitialManager
import app.browser.ui.DialogViewBinder
import app.browser.ui.SplashAction
import app.database.WebPage
import app.guide.GuideLaunchTask
import app.recommend.RecommendAdapter
import app.tasks.ui.HistoryAdapter
import app.tasks.ui.TaskAdapter
import app.tasks.ui.TaskDialogBinder
import app.tasks2.OnboardingFragment
import app.tasks2.OnboardingPageOneFragment
import app.tasks2.OnboardingPageTwoFragment
import app.tasks2.PremiumFragment
import app.tasks2.VipPromoFragment
import app.utils.lastUpdateTime
import com.blankj.utilcode.util.SizeUtils
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SettingViewHolder
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerControlViewLayoutManager
import com.google.android.exoplayer2.ui.TrackSelectionAdapter
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.vid_dl.lite.R
import dv.ixvevan.strong.browser.activity.DownLoadGuideActivity
import dv.ixvevan.strong.browser.activity.GuideActivity
import dv.ixvevan.strong.browser.tabs.TabsDesktopView
import dv.ixvevan.strong.extra.view.activity.WebActivity
import dv.ixvevan.strong.main.HomePageView
import dv.ixvevan.strong.main.SubscriptionSuccessfulActivity
import dv.ixvevan.strong.sniffer.TaskModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Click listener that runs the action selected by [type] on [target]
class ClickRouter(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> HomePageView.handleClick(target as HomePageView, v)
            1 -> (target as SubscriptionSuccessfulActivity).finish()
            2 -> StyledPlayerControlView.onFullScreenButtonClicked(target as StyledPlayerControlView, v)
            3 -> {
                val selector = (target as TrackSelectionAdapter).controlView.trackSelector
                if (selector != null) {
                    val parameters = selector.parameters
                    val parametersBuilder = DefaultTrackSelector.ParametersBuilder(parameters)
                    for (i in target.rendererIndices.indices) {
                        parametersBuilder.clearSelectionOverrides(target.rendererIndices[i] as Int)
                    }
                    selector.setParameters(parametersBuilder)
                }
                target.controlView.settingsAdapter.subTexts[1] =
                    target.controlView.resources.getString(
                        R.string.exo_track_selection_auto
                    )
                target.controlView.settingsWindow.dismiss()
            }
            4 -> {
                target as SettingViewHolder
                target.controlView.onSettingViewClicked(target.adapterPosition)
            }
            5 -> {
                val selector = (target as TrackSelectionAdapter).controlView.trackSelector
                if (selector != null) {
                    val parameters = selector.parameters
                    val parametersBuilder = DefaultTrackSelector.ParametersBuilder(parameters)
                    for (i in target.rendererIndices.indices) {
                        parametersBuilder.clearSelectionOverrides(target.rendererIndices[i] as Int)
                        parametersBuilder.setRendererDisabled(target.rendererIndices[i] as Int, true)
                    }
                    selector.setParameters(parametersBuilder)
                    target.controlView.settingsWindow.dismiss()
                }
            }
            6 -> {
                target as StyledPlayerControlViewLayoutManager
                target.resetHideCallbacks()
                if (v.id == R.id.exo_overflow_show) {
                    target.overflowShowAnimator.start()
                } else if (v.id == R.id.exo_overflow_hide) {
                    target.overflowHideAnimator.start()
                }
            }
            7 -> (target as DownLoadGuideActivity).finish()
            8 -> {
                MessageDialog.show("", "")
                    .setCustomView(DialogViewBinder(target as HistoryAdapter))
                    .setBackgroundColor(Color.parseColor("#C5C5C8"))
            }
            9 -> (target as MessageDialog).dismiss()
            10 -> {
                val adapter = target as TaskAdapter
                val model = v.tag as TaskModel
                BottomDialog.show(TaskDialogBinder(model, adapter))
                    .setAllowInterceptTouch(false)
                    .setRadius(SizeUtils.dp2px(15F).toFloat())
            }
            11 -> {
                val fragment = target as OnboardingPageOneFragment
                runCatching {
                    fragment.requireActivity().lifecycleScope.launch(block = GuideLaunchTask(fragment, null, 4))
                }
            }
            12 -> {
                val fragment = target as OnboardingPageTwoFragment
                runCatching {
                    fragment.requireActivity().lifecycleScope.launch(block = GuideLaunchTask(fragment, null, 5))
                }
            }
            13 -> {
                val fragment = target as PremiumFragment
                if (fragment.pageType == 1) {
                    (fragment.requireActivity() as DownLoadGuideActivity).binding.viewPager.currentItem = 1
                } else {
                    runCatching {
                        fragment.requireActivity().lifecycleScope.launch(block = GuideLaunchTask(fragment, null, 6))
                    }
                }
            }
            14 -> {
                val fragment = target as VipPromoFragment
                if (fragment.pageType == 1) {
                    (fragment.requireActivity() as DownLoadGuideActivity).binding.viewPager.currentItem = 2
                } else {
                    runCatching {
                        fragment.requireActivity().lifecycleScope.launch(block = GuideLaunchTask(fragment, null, 7))
                    }
                }
            }
            15 -> {
                val fragment = target as OnboardingFragment
                if (fragment.pageType == 1) {
                    fragment.requireActivity().finish()
                } else {
                    fragment.requireActivity() as GuideActivity
                    val entry = InterstitialManager.cache[""]
                    if (entry != null) {
                        if (entry.isReady()) {
                            fragment.lifecycleScope.launch(Dispatchers.Main, block = GuideLaunchTask(fragment, null, 8))
                            return
                        }
                        InterstitialManager.load("")
                    }
                    OnboardingFragment.continueGuide(fragment)
                }
            }
            16 -> TabsDesktopView.handleClick(target as TabsDesktopView, v)
            17 -> (target as RecommendAdapter).onItemClick?.invoke(v.tag as WebPage)
            18 -> {
                val event1 = target as (View) -> Unit
                val timeNow = System.currentTimeMillis()
                // Clicks within 500 ms of the previous one are ignored
                val allowed = timeNow - lastUpdateTime >= 500L
                lastUpdateTime = timeNow
                if (allowed) {
                    event1.invoke(v)
                }
            }
            19 -> {
                target as WebActivity
                (target.binding.webView as WebView).reload()
                target.loadFailed = false
            }
            else -> {
                ((target as ActionHolder).listener as SplashAction).invoke()
            }
        }
    }
}
