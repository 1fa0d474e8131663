/*
 * Handles values sent back to MainActivity. Kind 0 takes the true or false choice from the
 * bootstrap subscription dialog. Any other kind takes a loaded video list and stores it on the
 * activity, then shows either a CustomDialog or an interstitial ad. Both paths receive the same
 * list object, so later steps work on what was just loaded.
 */
package app.tasks

import android.content.Intent
import android.graphics.Color
import com.kongzue.dialogx.dialogs.CustomDialog
import app.ads.InterstitialManager
import app.browser.ui.AdDismissCallback
import app.browser.ui.DialogViewBinder
import app.browser.ui.ActionLambda
import app.files.AppUtils as Analytics
import app.files.ImageLoader as Prefs
import app.dispatch.ListenerDispatcher
import app.core2.DateUtils
import dv.ixvevan.strong.main.MainActivity
import dv.ixvevan.strong.main.SubscriptionActivity
import kotlin.jvm.internal.Ref

// Data callbacks of MainActivity, selected by kind.
class MainDataHandler constructor(val activity: MainActivity, val kind: Int) : kotlin.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Choice made in the bootstrap subscription dialog
        0 -> { val c = activity
            // p1 must be a Boolean, or the cast throws ClassCastException. true opens
            // SubscriptionActivity through subscriptionLauncher, and false only logs the watch_ads
            // click.
            val booleanValue = p1 as Boolean
            if (booleanValue) {
                val intent = Intent(c, SubscriptionActivity::class.java)
                intent.putExtra("isFromBootstrapSubscriptionDialog", true)
                c.subscriptionLauncher.launch(intent)
                Unit
            } else {
                Analytics.logEvent("click", mapOf("name" to "watch_ads"))
                Unit
            } }
        // Loaded video items
        else -> { val c = activity
            @Suppress("UNCHECKED_CAST")
            val list = p1 as List<Any>
            c.videoItems = list
            // The dialog path needs all three conditions: isBootstrapSubscriptionShow is unset,
            // subscriptionShowTime equals DateUtils.formatToday, and isVip is unset. If any one
            // fails, the interstitial branch runs instead.
            if (!Prefs.getBoolean("isBootstrapSubscriptionShow")
                && Prefs.getString("subscriptionShowTime") == DateUtils.formatToday && !Prefs.getBoolean("isVip")) {
                // 现在获取当前时间
                val calendar = java.util.Calendar.getInstance()
                val hour = calendar.get(java.util.Calendar.HOUR_OF_DAY)
                val minute = calendar.get(java.util.Calendar.MINUTE)

                // 格式化时间为字符串
                val time = String.format("%02d:%02d", hour, minute)
                // The date that was just compared is overwritten by the clock time, so 9:05 is
                // stored as 09:05. If mmkv is null nothing is written, but the dialog is still
                // shown.
                Prefs.mmkv?.encode("subscriptionShowTime", time)
                // The dialog's ActionLambda and its AdDismissCallback share this one BooleanRef,
                // so a value set by one is seen by the other.
                val handledRef = Ref.BooleanRef()
                CustomDialog.show(DialogViewBinder(ActionLambda(c, list, handledRef, 1)) as com.kongzue.dialogx.interfaces.OnBindView<CustomDialog>)
                    .setMaskColor(Color.parseColor("#80000000"))
                    .setOnBackgroundMaskClickListener(ListenerDispatcher(9))
                    .setOnBackPressedListener(ListenerDispatcher(11))
                    .setDialogLifecycleCallback(
                        AdDismissCallback(
                            handledRef,
                            c,
                            list
                        )
                    )
            } else {
                InterstitialManager.showInterstitialAd(c, "", true, MainListCallback(0, c, list))
            }
            Unit }
    }
}
