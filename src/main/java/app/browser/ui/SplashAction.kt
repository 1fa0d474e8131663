/*
 * Performs one of three splash-screen actions chosen by kind and returns the result as Any:
 * starting the VIP check and ad flow (0), binding the ad layout by hand (1), or opening network
 * settings (any other kind). Kind 1 returns a LayoutAdBinding or throws, and the other kinds
 * return Unit.
 */
package app.browser.ui

import android.content.Intent
import android.os.Build
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.airbnb.lottie.LottieAnimationView
import com.vid_dl.lite.R
import databinding.ActivitySplashBinding as LayoutAdBinding
import dv.ixvevan.strong.browser.activity.SplashActivity
import app.support.BundleUtils as EventParams
import app.files.AppUtils as EventLogger

class SplashAction(val activity: SplashActivity, val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 ->
            run {
                activity.checkVipAndShowAd(RetryCallback(activity, 0))
                Unit
            }

        1 ->
            run {
                // Binds the ad layout by hand; fails with the id of the first missing child view
                val view = activity.layoutInflater.inflate(R.layout.ad, null, false)
                // missingId is set to each id just before its view is checked, so when a check
                // fails it already names the first absent view; the checks run in the order g7,
                // m2, ok, ol, pp, th, a0s.
                var missingId = R.id.g7
                if ((com.bumptech.glide.f_2.h(R.id.g7, view) as ConstraintLayout?) != null) {
                    missingId = R.id.m2
                    if ((com.bumptech.glide.f_2.h(R.id.m2, view) as FragmentContainerView?) != null) {
                        missingId = R.id.ok
                        if ((com.bumptech.glide.f_2.h(R.id.ok, view) as ImageView?) != null) {
                            missingId = R.id.ol
                            if ((com.bumptech.glide.f_2.h(R.id.ol, view) as TextView?) != null) {
                                missingId = R.id.pp
                                val animationView = com.bumptech.glide.f_2.h(R.id.pp, view) as LottieAnimationView?
                                if (animationView != null) {
                                    missingId = R.id.th
                                    val progressBar = com.bumptech.glide.f_2.h(R.id.th, view) as ProgressBar?
                                    if (progressBar != null) {
                                        missingId = R.id.a0s
                                        if ((com.bumptech.glide.f_2.h(R.id.a0s, view) as TextView?) != null) {
                                            // All seven views must exist, but only the root, the
                                            // animation view and the progress bar go into the
                                            // binding. The root must be a FrameLayout, or the cast
                                            // throws.
                                            return@run LayoutAdBinding(view as FrameLayout, animationView, progressBar)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Converts the id into its resource name for the error message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

        else ->
            run {
                // The event is logged before any settings screen is tried, so it is recorded even
                // if every launch fails.
                EventLogger.logEvent("network", EventParams.of("name" to "dialog_setting"))
                try {
                    // API 29 and later open the internet connectivity panel; older versions open
                    // Wi-Fi settings.
                    if (Build.VERSION.SDK_INT >= 29) {
                        activity.startActivity(Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"))
                    } else {
                        activity.startActivity(Intent("android.settings.WIFI_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                } catch (e: Exception) {
                    // If the first launch throws, for example when no activity handles the intent,
                    // general settings are tried next, and a toast is shown if that fails too.
                    try {
                        activity.startActivity(Intent("android.settings.SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (settingsError: Exception) {
                        Toast.makeText(activity, activity.getString(R.string.uq), Toast.LENGTH_SHORT).show()
                    }
                }
                Unit
            }
    }
}
