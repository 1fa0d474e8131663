/*
 * Runs one of many actions when a view is clicked, chosen by the integer kind fixed at
 * construction. The type the target must have depends on that kind, so a wrong pairing fails with
 * ClassCastException only when the click arrives. Kinds 2 to 6 drive private parts of the player
 * control UI through the two reflection helpers at the bottom, which look members up by name on
 * the given class. The onboarding kinds start a GuideLaunchTask on a lifecycle scope, each with
 * its own branch number. Kind 18 throttles clicks through the shared lastUpdateTime.
 */
package app.tasks

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.dialogs.ActionDialogBinder as ActionHolder
import app.ads.InterstitialManager
import app.browser.ui.DialogViewBinder
import app.browser.ui.SplashAction
import app.tasks.Site as WebPage
import app.coroutines.BranchedSuspendLambda as GuideLaunchTask
import adapter.SiteAdapter as RecommendAdapter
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
import android.widget.PopupWindow
import com.google.android.exoplayer2.C
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerControlView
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Click listener that runs the action selected by [type] on [target]
class ClickRouter(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> HomePageView.handleClick(target as HomePageView, v)
            1 -> (target as SubscriptionSuccessfulActivity).finish()
            // The handler is looked up on StyledPlayerControlView itself, so a subclass instance
            // still resolves it.
            2 -> call(StyledPlayerControlView::class.java, target as StyledPlayerControlView, "onFullScreenButtonClicked", View::class.java, v)
            // this$0 is the hidden field through which an inner class instance reaches its
            // enclosing object, here the control view.
            3 -> {
                // target: the control view's audio TrackSelectionAdapter (private); "auto" clears the audio overrides
                val controlView = field(target.javaClass, target, "this\$0") as StyledPlayerControlView
                val player = controlView.player
                // With no player attached nothing changes, but the settings popup is still
                // dismissed below.
                if (player != null) {
                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_AUDIO).build()
                }
                // the settings row's "auto" sub text follows from the control view's own tracks-changed update
                (field(StyledPlayerControlView::class.java, controlView, "settingsWindow") as PopupWindow).dismiss()
            }
            4 -> {
                target as RecyclerView.ViewHolder // the control view's SettingViewHolder (private)
                // Passes the holder's adapter position as a primitive int to match the private
                // method's signature; a holder that is no longer bound gives
                // RecyclerView.NO_POSITION, which is -1.
                call(StyledPlayerControlView::class.java, field(target.javaClass, target, "this\$0"), "onSettingViewClicked", Int::class.javaPrimitiveType!!, target.adapterPosition)
            }
            5 -> {
                // target: the control view's text TrackSelectionAdapter (private); "off" disables the text tracks
                val controlView = field(target.javaClass, target, "this\$0") as StyledPlayerControlView
                val player = controlView.player
                // Unlike kind 3, the popup is closed here only when a player is attached.
                if (player != null) {
                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_TEXT).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
                    (field(StyledPlayerControlView::class.java, controlView, "settingsWindow") as PopupWindow).dismiss()
                }
            }
            // target: StyledPlayerControlViewLayoutManager (package-private): resets the hide timer, runs the overflow animator
            6 -> call(target.javaClass, target, "onOverflowButtonClick", View::class.java, v)
            7 -> (target as DownLoadGuideActivity).finish()
            8 -> {
                // Opens a message dialog whose content is bound by a DialogViewBinder wrapping the
                // history adapter, on a light grey background.
                MessageDialog.show("", "")
                    .setCustomView(DialogViewBinder(target as HistoryAdapter) as com.kongzue.dialogx.interfaces.OnBindView<MessageDialog>)
                    .setBackgroundColor(Color.parseColor("#C5C5C8"))
            }
            9 -> (target as MessageDialog).dismiss()
            10 -> {
                val adapter = target as TaskAdapter
                // The clicked view's tag must hold the item's TaskModel; a missing or different
                // tag makes this cast throw.
                val model = v.tag as TaskModel
                // Touch interception is turned off, and the corner radius is 15 dp converted to
                // pixels.
                BottomDialog.show(TaskDialogBinder(model, adapter))
                    .setAllowInterceptTouch(false)
                    .setRadius(SizeUtils.dp2px(15F).toFloat())
            }
            11 -> {
                val fragment = target as OnboardingPageOneFragment
                // runCatching drops failures while starting the launch, such as requireActivity
                // throwing when the fragment is detached, so the click then does nothing.
                runCatching {
                    // Branch 4 of GuideLaunchTask; kinds 12, 13, 14 and 15 use branches 5, 6, 7
                    // and 8.
                    fragment.requireActivity().lifecycleScope.launch(block = GuideLaunchTask(fragment, null, 4) as suspend CoroutineScope.() -> Unit)
                }
            }
            12 -> {
                val fragment = target as OnboardingPageTwoFragment
                runCatching {
                    fragment.requireActivity().lifecycleScope.launch(block = GuideLaunchTask(fragment, null, 5) as suspend CoroutineScope.() -> Unit)
                }
            }
            13 -> {
                val fragment = target as PremiumFragment
                // Style 1 only moves the host's ViewPager to page 1, which requires the host to be
                // a DownLoadGuideActivity; other styles launch branch 6.
                if (fragment.style == 1) {
                    (fragment.requireActivity() as DownLoadGuideActivity).binding.viewPager.currentItem = 1
                } else {
                    runCatching {
                        fragment.requireActivity().lifecycleScope.launch(block = GuideLaunchTask(fragment, null, 6) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
            14 -> {
                val fragment = target as VipPromoFragment
                // Variant 1 moves the host's ViewPager to page 2 instead of launching branch 7.
                if (fragment.variant == 1) {
                    (fragment.requireActivity() as DownLoadGuideActivity).binding.viewPager.currentItem = 2
                } else {
                    runCatching {
                        fragment.requireActivity().lifecycleScope.launch(block = GuideLaunchTask(fragment, null, 7) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
            15 -> {
                val fragment = target as OnboardingFragment
                // Variant 1 just closes the host. Otherwise the bare cast on the next line
                // requires a GuideActivity host and throws before anything else runs.
                if (fragment.variant == 1) {
                    fragment.requireActivity().finish()
                } else {
                    fragment.requireActivity() as GuideActivity
                    val entry = InterstitialManager.cache[""]
                    // A ready cached interstitial hands off to branch 8 on the main dispatcher and
                    // returns early. A cached entry that is not ready starts a load. In that case,
                    // as with no entry at all, the code goes straight on to the main activity.
                    if (entry != null) {
                        if (entry.isReady()) {
                            fragment.lifecycleScope.launch(Dispatchers.Main, block = GuideLaunchTask(fragment, null, 8) as suspend CoroutineScope.() -> Unit)
                            return
                        }
                        InterstitialManager.load("")
                    }
                    OnboardingFragment.launchMainActivity(fragment)
                }
            }
            16 -> TabsDesktopView.handleClick(target as TabsDesktopView, v)
            // The callback is optional, and with none set the click is ignored; the tag must be
            // the Site shown by this item.
            17 -> (target as RecommendAdapter).onItemClick?.invoke(v.tag as WebPage)
            18 -> {
                val event1 = target as (View) -> Unit
                val timeNow = System.currentTimeMillis()
                // Clicks within 500 ms of the previous one are ignored
                val allowed = timeNow - lastUpdateTime >= 500L
                // The timestamp moves on even for ignored clicks. For example, taps at 0, 400 and
                // 800 ms run only the first, because each gap is 400 ms. The value is shared by
                // every kind-18 router, so one window covers all of them.
                lastUpdateTime = timeNow
                if (allowed) {
                    event1.invoke(v)
                }
            }
            19 -> {
                target as WebActivity
                (target.binding.webView as WebView).reload()
                // The flag is reset as soon as the reload is requested, before the page has
                // finished loading again.
                target.loadFailed = false
            }
            else -> {
                ((target as ActionHolder).listener as SplashAction).invoke()
            }
        }
    }

    // Private members of ExoPlayer 2.19.1's player UI, which kinds 2-6 reach (their public API has no such calls)
    private fun field(owner: Class<*>, target: Any, name: String): Any =
        owner.getDeclaredField(name).apply { isAccessible = true }.get(target)

    /**
     * Looks up only methods declared on owner itself, not on its superclasses, with exactly one
     * parameter of the given type. A missing method throws NoSuchMethodException, and exceptions
     * from the called method arrive wrapped in InvocationTargetException.
     */
    private fun call(owner: Class<*>, target: Any, name: String, type: Class<*>, arg: Any) {
        owner.getDeclaredMethod(name, type).apply { isAccessible = true }.invoke(target, arg)
    }
}
