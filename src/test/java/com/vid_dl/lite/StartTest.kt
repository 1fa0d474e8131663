/*
 * Drives the first-launch path one activity at a time. Robolectric builds each activity from the
 * intent that the previous one started, and nextStarted waits for that intent. textView finds
 * dialogs and buttons by their shown text, and networkBack changes the shadow network before Retry
 * is clicked again. The default locale is captured when the test instance is made and restored
 * after each test, because choosing French changes the JVM-wide default.
 */
package com.vid_dl.lite

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.tasks2.PremiumFragment
import dv.ixvevan.strong.browser.activity.GuideActivity
import dv.ixvevan.strong.browser.activity.SetLanguageActivity
import dv.ixvevan.strong.browser.activity.SplashActivity
import dv.ixvevan.strong.main.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.util.Locale

// The start: App as the application, the launcher splash with its no-network dialog whose Retry goes on once the
// network is back, the language screen of a first launch (choosing a language applies its locale, Next opens the
// guide), and the guide's pages turning from their start buttons.
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The getter reads the application again on each use instead of holding one instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is read when the instance is constructed, before any test body changes the locale.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /**
     * This returns the first shown TextView whose text equals text exactly, or null. A null result
     * is how the tests see that the Retry dialog is gone.
     */
    private fun textView(activity: Activity, text: String): TextView? =
        views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /**
     * Only the capabilities are changed here, and no callback is fired. Callers click Retry or
     * invoke the callbacks themselves.
     */
    private fun networkBack() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Runs the main looper (and lets the consent's background timer answer) until the activity starts another. */
    private fun nextStarted(activity: Activity): Intent? {
        // The loop allows up to 100 rounds of 200 ms looper time plus 20 ms of real sleep for
        // background work. The first intent found is consumed and returned, and null comes back if
        // none appears.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun splashRetriesWithoutNetworkThenRoutesFirstLaunchToLanguageAndGuide() {
        assertTrue(app is App)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val retry = textView(splash, app.getString(R.string.layout_retry))
        assertNotNull("no-network dialog", retry)
        retry!!.performClick()
        // Without internet capability, Retry starts nothing and the dialog is still shown
        // afterwards.
        assertNull(nextStarted(splash))
        assertNotNull(textView(splash, app.getString(R.string.layout_retry)))

        networkBack()
        textView(splash, app.getString(R.string.layout_retry))!!.performClick()
        // return@repeat only skips the current round. Once the loading view is visible, the
        // remaining rounds neither sleep nor idle.
        repeat(100) {
            if (splash.binding.loadingView.visibility == View.VISIBLE) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertEquals(View.VISIBLE, splash.binding.loadingView.visibility)
        val language = nextStarted(splash)!!
        assertEquals(SetLanguageActivity::class.java.name, language.component!!.className)

        val languages = Robolectric.buildActivity(SetLanguageActivity::class.java, language).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val list = languages.binding.rvLanguages
        // The list gets a fixed size and layout so that its view holders exist.
        // findViewHolderForAdapterPosition needs them to find the French row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 2000)
        // The index in languageItems is used as the adapter position of that row.
        val french = languages.languageItems.indexOfFirst { it.locale.language == "fr" }
        assertTrue(french >= 0)
        list.findViewHolderForAdapterPosition(french)!!.itemView.performClick()
        languages.binding.tvNext.performClick()
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("fr", app.resources.configuration.locales[0].language)
        val guide = shadowOf(languages).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, guide.component!!.className)

        val guideActivity = Robolectric.buildActivity(GuideActivity::class.java, guide).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager: ViewPager2 = guideActivity.getBinding().pager
        assertEquals(0, pager.currentItem)
        (guideActivity.pages[0] as PremiumFragment).mbinding.buttonStart.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun noNetworkDialogClosesWhenTheNetworkReturns() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // The first splash starts while the network lacks internet capability, and the second
        // starts after it has it.
        val noNetwork = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        networkBack()
        val withNetwork = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // the connection returns to the first; the second loses it and gets it back
        shadowOf(manager).networkCallbacks.toList().forEach { it.onLost(manager.activeNetwork!!); it.onAvailable(manager.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (splash in listOf(noNetwork, withNetwork)) assertNull(textView(splash, app.getString(R.string.layout_retry)))
    }
}
