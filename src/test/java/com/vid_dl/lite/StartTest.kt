package com.vid_dl.lite

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.util.Locale

// The first launch as the launcher starts it: the app's start-up runs; the splash shows its no-network dialog while the
// network has no internet; Retry, once it has, goes on with the progress bar; the splash then routes to the language
// screen; choosing a language there and Next applies its locale and opens the onboarding guide.
// Classes are named as the manifest names them, so that this compiles before they are in the build.
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstLaunchGoesFromSplashToLanguageToGuide() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assumeTrue("no launcher declared yet", launch != null)
        assertEquals("dv.ixvevan.strong.main.App", app.javaClass.name)
        assertEquals(SPLASH, launch!!.component!!.className)

        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(SPLASH) as Class<Activity>, launch).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val progress = splash.findViewById<ProgressBar>(R.id.th)
        assertNotNull(progress)

        // Robolectric's network has no internet capability: the splash shows its no-network dialog and waits.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        assertFalse(shadowOf(connectivity).networkCallbacks.isEmpty())
        val retry = splash.window.decorView.findViewById<View>(R.id.ue)
        assertNotNull("no-network dialog", retry)
        assertEquals(View.GONE, progress.visibility)
        looper.idleFor(Duration.ofSeconds(8))
        assertNull(shadowOf(splash).nextStartedActivity)

        // The network comes back; Retry goes on with the launch and the progress bar runs.
        val network = connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        retry.performClick()
        looper.idle()
        assertEquals(View.VISIBLE, progress.visibility)

        looper.idleFor(Duration.ofSeconds(8))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LANGUAGE, next.component!!.className)
        assertFalse(next.getBooleanExtra("EXTRA_FROM", true))
        assertEquals(true, splash.isFinishing)

        @Suppress("UNCHECKED_CAST")
        val language = Robolectric.buildActivity(Class.forName(LANGUAGE) as Class<Activity>, next).setup().get()
        looper.idleFor(Duration.ofSeconds(4))
        val list = language.findViewById<RecyclerView>(R.id.rv_languages)
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        assertEquals(27, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        val beans = list.adapter!!.javaClass.getMethod("getLanguages").invoke(list.adapter) as List<*>
        val chosen = beans[2]!!.javaClass.getMethod("getLocale").invoke(beans[2]) as Locale
        row.performClick()
        language.findViewById<View>(R.id.tv_next).performClick()
        looper.idle()

        val locale = Locale.getDefault()
        assertEquals(chosen, locale)
        assertEquals(locale, language.resources.configuration.locales[0])
        assertEquals(GUIDE, shadowOf(language).nextStartedActivity.component!!.className)
    }

    companion object {
        const val SPLASH = "dv.ixvevan.strong.browser.activity.SplashActivity"
        const val LANGUAGE = "dv.ixvevan.strong.browser.activity.SetLanguageActivity"
        const val GUIDE = "dv.ixvevan.strong.browser.activity.GuideActivity"
    }
}
