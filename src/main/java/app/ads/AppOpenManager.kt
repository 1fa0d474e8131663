/*
 * Shows app-open ads when the process comes back to the foreground, and keeps one ad loaded. On
 * construction it registers for the process ON_START event and for per-activity callbacks. The
 * activity callbacks keep currentActivity and the shared ActivityTracker stack up to date. On
 * start, subject to a one-minute gate on lastStartTime and checks that no other ad screen is up,
 * it launches OpenAdActivity if an unexpired ad is held, and otherwise requests one. The ad state
 * fields are shared with AppOpenLoadCallback and AdShowCallback, which set and clear them.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.s_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import dv.ixvevan.strong.extra.activitys.OpenAdActivity
import app.media.DispatchWrapper
import app.support.ResourceUtils as StringDecoder
import tracker.ActivityTracker
import java.util.Date
import java.util.Objects
import java.util.Stack
import java.util.concurrent.TimeUnit

class AppOpenManager(val application: Application) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenLoadCallback? = null
    var currentActivity: Activity? = null
    var loadTime: Long = 0
    @JvmField var isLoading = false
    var isShowing: Boolean = false
    /**
     * When true, onStart neither shows nor loads an ad.
     */
    var adsDisabled: Boolean = false
    /**
     * An elapsedRealtime value in milliseconds; 0 means the one-minute gate in onStart is open.
     */
    var lastStartTime: Long = 0

    init {
        StringDecoder.decode("", "")
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        StringDecoder.decode("", "")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The block runs when lastStartTime is 0 or at least 60000 ms old. For example, set at
        // 500000, it stays closed until 560000.
        if (lastStartTime == 0L || SystemClock.elapsedRealtime() - lastStartTime >= TimeUnit.MINUTES.toMillis(
                1L)
        ) {
            lastStartTime = 0L

            // Any exception is swallowed, including the one canShowOnTop throws when no activity
            // is alive, so this lifecycle callback does not crash the app.
            try {
                canShowOnTop()

                if (canShowOnTop() && !adsDisabled) {
                    // The ad itself is not shown here; OpenAdActivity is launched to host it.
                    // Without a usable ad, a load starts instead.
                    if (!isShowing && isAdAvailable()) {
                        ActivityUtils.startActivity(OpenAdActivity::class.java)
                    } else {
                        loadAd()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Takes the first alive activity from ActivityUtils' list. Returns false in four cases: it is
     * in multi-window mode while currentActivity is an AdActivity; OpenAdActivity is already in
     * the stack; its class name contains the decoded marker; or an AdActivity is in the stack.
     */
    fun canShowOnTop(): Boolean {
        var it: Activity?
        val iterator = ActivityUtils.getActivityList().iterator()
        while (true) {
            if (iterator.hasNext()) {
                it = iterator.next() as Activity
                if (ActivityUtils.isActivityAlive(it)) {
                    break
                }
            } else {
                it = null
                break
            }
        }

        return if (it != null && it.isInMultiWindowMode && currentActivity is AdActivity) {
            false
        } else if (ActivityUtils.isActivityExistsInStack(OpenAdActivity::class.java)) {
            false
        } else {
            // Throws NullPointerException when no alive activity was found and neither earlier
            // branch returned.
            val name = it!!.localClassName
            if (name.contains(StringDecoder.decode("", ""))) {
                false
            } else {
                !ActivityUtils.isActivityExistsInStack(AdActivity::class.java)
            }
        }
    }

    fun loadAd() {
        // This guard stops duplicate requests: a held unexpired ad or a request already in flight
        // both skip the load.
        if (!isAdAvailable() && !isLoading) {
            loadCallback = AppOpenLoadCallback(this)

            val adRequest = AdRequest.Builder().build()

            // Set before the request starts so calls made meanwhile see it. AppOpenLoadCallback
            // clears it on both success and failure.
            isLoading = true
            // Starts the ad request
            s_2(2, this, adRequest).run()
        }
    }

    // Loaded ads expire four hours after loading
    fun isAdAvailable(): Boolean {
        // The limit is 14,400,000 ms. An ad loaded at time T is still available at T+14,399,999
        // and expired at T+14,400,000.
        return appOpenAd != null && (Date().time - loadTime) < 1000 * 60 * 60 * 4
    }

    /**
     * Kind 1 makes dismissal finish the given activity.
     */
    fun show(activity: Activity) = showIfAvailable(activity, DispatchWrapper(activity, 1))

    fun showIfAvailable(activity: Activity, dispatch: DispatchWrapper) {
        // When no ad can be shown, it still starts a load, and runs the dispatch callback at once
        // so the caller is not left waiting.
        if (isShowing || !isAdAvailable()) {
            isAdAvailable()
            loadAd()
            dispatch.runCallback()
        } else {
            Objects.toString(appOpenAd)
            Objects.toString(currentActivity)

            val callback = AdShowCallback(this, dispatch, activity)

            appOpenAd!!.setImmersiveMode(true)
            // The callback is attached before show so that show, dismiss and failure events reach
            // AdShowCallback.
            appOpenAd!!.setFullScreenContentCallback(callback)
            appOpenAd!!.show(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The shared stack is created lazily by the first activity to be created.
        if (ActivityTracker.activities == null) {
            ActivityTracker.activities = Stack()
        }

        val stack = ActivityTracker.activities
        checkNotNull(stack)
        stack.add(activity)

        activity.javaClass.toString()
    }

    override fun onActivityDestroyed(activity: Activity) {
        val stack = ActivityTracker.activities
        if (stack != null && stack.contains(activity)) {
            val activities = ActivityTracker.activities
            checkNotNull(activities)
            activities.remove(activity)
        }

        activity.javaClass.toString()

        // Cleared on any activity's destruction, even if another activity is still resumed; the
        // next start or resume sets it again.
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
        activity.javaClass.toString()
    }

    override fun onActivityResumed(activity: Activity) {
        activity.javaClass.toString()
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        activity.javaClass.toString()
    }

    override fun onActivityStarted(activity: Activity) {
        activity.javaClass.toString()
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        activity.javaClass.toString()
    }
}
