/*
 * Runs one of two deferred jobs chosen by kind, casting its three untyped arguments to what that
 * job needs. Kind 0 dismisses the shared loading dialog held in UiUtils (imported as
 * PreferenceItem), shows the rewarded ad held there if there is one, and then sets its full-screen
 * callback. Any other kind runs SaveTabsTask with the controller's history helper and the url on
 * the database scheduler, and reports completion through UiTask on the main scheduler.
 */
package app.core2

import app.core2.UiUtils as PreferenceItem
import android.app.Activity
import androidx.appcompat.app.s_2
import app.tasks.LazyFactory
import app.tasks.SubscribeTask
import com.google.ads.mediation.d_2
import com.google.android.gms.ads.rewarded.RewardedAd
import com.kongzue.dialogx.dialogs.CustomDialog
import io.reactivex.internal.observers.CallbackCompletableObserver
import controller.UiController
import app.core.callback.MultiCallback
import bookmarkdb.SaveTabsTask
import history.HistoryDbHelper
import app.dialogs.BookmarkController
import app.dialogs.UiTask
import io.reactivex.Completable

/**
 * 延迟执行的操作，kind 决定执行哪一种
 */
class DeferredAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // A wrong argument type for the chosen kind fails here with ClassCastException.
                val activity = first as Activity
                val rewardFactory = second as LazyFactory
                val host = third as s_2

                // 关闭加载动画
                (PreferenceItem.loadingDialog.value as CustomDialog).dismiss()

                // 显示广告
                val rewardedAd: RewardedAd? = PreferenceItem.rewardedAd
                rewardedAd?.show(activity, MultiCallback(rewardFactory))

                // 设置全屏内容回调
                PreferenceItem.rewardedAd?.setFullScreenContentCallback(d_2(host, activity))
            }
            else -> {
                val controller = first as BookmarkController
                val url = second as String
                val uiController = third as UiController
                val helper = controller.historyModel as HistoryDbHelper
                val task = SaveTabsTask(3, helper, url)
                val completable: Completable = SubscribeTask(task, 2)
                val scheduled = completable.subscribeOn(controller.databaseScheduler).observeOn(controller.mainScheduler)
                val onDone = UiTask(uiController, 0)
                scheduled.subscribe(CallbackCompletableObserver(onDone))
            }
        }
    }
}
