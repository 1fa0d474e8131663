/*
 * setUp resets the process-wide ad state kept in static holders: InterstitialManager's maps and
 * last show time, AdCache's cached app-open manager, UiUtils's rewarded ad and VipState's started
 * flag. It also points ImageLoader at the default MMKV store. tearDown puts back the started flag
 * and cached manager it found. Each test waits on the main looper, sometimes alternating with real
 * sleeps for background work, then reads those holders to see what was shown, used up or reloaded.
 */
package com.vid_dl.lite

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdCache
import app.ads.AdShowCallback
import app.ads.InterstitialManager
import app.ads.NativeAdLoader
import app.core2.UiUtils
import app.dialogs.DownloadSheetDialog
import app.files.ImageLoader
import app.media.DispatchWrapper
import app.support.ResourceUtils
import app.tasks.VipState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tencent.mmkv.MMKV
import dv.ixvevan.strong.ads.nativetemplates.TemplateView
import dv.ixvevan.strong.browser.activity.SetLanguageActivity
import dv.ixvevan.strong.browser.activity.SplashActivity
import dv.ixvevan.strong.extra.activitys.OpenAdActivity
import dv.ixvevan.strong.extra.service.DownloadService
import dv.ixvevan.strong.main.MainActivity
import dv.ixvevan.strong.sniffer.event.DownloadResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

// The app's own ad code on the ads stand-in (whose full-screen ads close at once): the app-open ad of the start
// (after the consent step) and through OpenAdActivity, the interstitial with its cooldown, no interstitial for a
// VIP, a native slot, and the rewarded ad before a 1080P download.
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val unit = "interstitial-unit"

    /**
     * These two keep what setUp found, so tearDown can restore it.
     */
    private var adsStarted = false
    private var appOpen: app.ads.AppOpenManager? = null

    @Before
    fun setUp() {
        newDefaultEventBus()
        adsStarted = VipState.initialized.get()
        appOpen = AdCache.cachedAd
        // MMKV must be initialized before defaultMMKV can return the store that the ad code reads.
        MMKV.initialize(app)
        ImageLoader.store = MMKV.defaultMMKV()
        // Emptying the caches and zeroing lastShowTime keeps any ad or cooldown from carrying
        // over. The VIP test also relies on that 0.
        InterstitialManager.loadedAds.clear()
        InterstitialManager.loadingAds.clear()
        InterstitialManager.lastShowTime = 0L
        // the mobile-ads start of the consent step runs once a process: each test starts from none
        VipState.initialized.set(false)
        AdCache.cachedAd = null
        UiUtils.rewardedAd = null
    }

    @After
    fun tearDown() {
        VipState.initialized.set(adsStarted)
        AdCache.cachedAd = appOpen
        UiUtils.rewardedAd = null
    }

    private fun idle(d: Duration) = shadowOf(Looper.getMainLooper()).idleFor(d)

    /**
     * Flattens the view tree in pre-order, root first.
     */
    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /**
     * A bare Activity. The 20 s of looper time lets start-up tasks posted for it run before the
     * test goes on.
     */
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also { idle(Duration.ofSeconds(20)) }

    private fun preloadAd(activity: Activity) {
        InterstitialManager.preload(activity, unit)
        idle(Duration.ofMillis(10))
        // Fails here, so later asserts are not blamed for a load that never happened.
        assertTrue("the interstitial is loaded", InterstitialManager.loadedAds[unit]?.isValid() == true)
    }

    @Test
    fun atStartTheConsentStepPassesAndTheAppOpenAdShowsAndCloses() {
        // Starting the splash with the launcher intent gives it the intent it has on a real
        // launch.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The network comes back and the no-network dialog's Retry goes on: consent, then the launch.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, so the Retry click finds a working
        // network.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        views(splash.window.decorView).filterIsInstance<TextView>()
            .first { it.isShown && it.text.toString() == app.getString(R.string.layout_retry) }.performClick()

        // The ads seen loaded, in order, until the splash goes on.
        val seen = LinkedHashSet<AppOpenAd>()
        var next: android.content.Intent? = null
        // Runs up to 500 rounds of 10 ms looper time and 5 ms real sleep. return@repeat only skips
        // a round, so once the next screen has started, the remaining rounds do nothing.
        repeat(500) {
            if (next != null) return@repeat
            idle(Duration.ofMillis(10))
            // LinkedHashSet keeps each ad object once, in first-seen order, so seen.first() is the
            // earliest ad loaded.
            AdCache.cachedAd?.appOpenAd?.let { seen.add(it) }
            next = shadowOf(splash).nextStartedActivity
            Thread.sleep(5)
        }
        assertEquals(SetLanguageActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
        // The consent step started the ads and the app-open manager; its ad was shown on the splash and closed,
        // and the next one loaded.
        val openManager = AdCache.cachedAd!!
        // At least two distinct ads: the first one, and the one loaded after it closed.
        assertTrue("an ad was shown and the next one loaded: $seen", seen.size >= 2)
        assertTrue(seen.first().fullScreenContentCallback is AdShowCallback)
        assertTrue(!openManager.isShowing && openManager.isAdAvailable())

        // Back in the foreground the manager starts OpenAdActivity (AppOpenManager.onStart); it shows the loaded ad
        // and closes with it.
        val loaded = openManager.appOpenAd!!
        // Builds OpenAdActivity directly, in place of the start that AppOpenManager.onStart makes
        // when the app returns to the foreground.
        val screen = Robolectric.buildActivity(OpenAdActivity::class.java).setup().get()
        idle(Duration.ofMillis(10))
        assertTrue(loaded.fullScreenContentCallback is AdShowCallback)
        assertTrue("the screen closes with the ad", screen.isFinishing)
        // !== compares identity, so this asserts the manager now holds a newly loaded ad object.
        assertTrue(openManager.appOpenAd != null && openManager.appOpenAd !== loaded)

        // An ad that fails to show is dropped and the next one loads.
        val failed = openManager.appOpenAd!!
        // Calls the failure callback directly with a no-op dispatch, as if showing the current ad
        // had failed.
        AdShowCallback(openManager, DispatchWrapper({ _: Boolean -> }, 0), screen).onAdFailedToShowFullScreenContent(AdError(0, "", ""))
        idle(Duration.ofMillis(10))
        assertTrue(openManager.appOpenAd != null && openManager.appOpenAd !== failed)
    }

    @Test
    fun interstitialRunsDoneAfterCloseAndSkipsWithinCooldown() {
        val activity = activity()
        preloadAd(activity)
        var done = 0
        InterstitialManager.showInterstitial(activity, unit) { done++ }
        // done is already 1 with no looper run in between, so the close and the callback both ran
        // inside the call.
        assertEquals("done runs once the ad has closed", 1, done)
        // Robolectric's SystemClock moves only when the looper is idled, so the stored time
        // matches exactly.
        assertEquals("the ad was shown now", SystemClock.elapsedRealtime(), InterstitialManager.lastShowTime)
        assertTrue("the shown ad is used up", !InterstitialManager.loadedAds.containsKey(unit))

        preloadAd(activity)
        // 5 s after the show, which is still inside the cooldown.
        idle(Duration.ofSeconds(5))
        InterstitialManager.showInterstitial(activity, unit) { done++ }
        assertEquals("within 15 seconds done runs without an ad", 2, done)
        assertTrue("the loaded ad was not shown", InterstitialManager.loadedAds[unit]?.isValid() == true)
    }

    @Test
    fun noInterstitialForVip() {
        val activity = activity()
        preloadAd(activity)
        // The VIP flag under the key InterstitialManager reads (a hidden string in the code).
        ImageLoader.store!!.encode(ResourceUtils.xorStrings("", ""), true)
        try {
            var done = 0
            InterstitialManager.showInterstitial(activity, unit) { done++ }
            assertEquals(1, done)
            // Still the 0 from setUp, so the VIP path recorded no show.
            assertEquals("no ad shown", 0L, InterstitialManager.lastShowTime)
            assertTrue(InterstitialManager.loadedAds[unit]?.isValid() == true)
        } finally {
            // The flag is removed in finally, so a failed assert does not leave the shared store
            // set to VIP.
            ImageLoader.store!!.removeValueForKey(ResourceUtils.xorStrings("", ""))
        }
    }

    @Test
    fun nativeSlotShowsTheTemplateWithTheAd() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Inflated without a parent; only the TemplateView inside is passed to the loader.
        val root = LayoutInflater.from(host).inflate(R.layout.bg, null)
        val template = root.findViewById<TemplateView>(R.id.ry)
        val loader = NativeAdLoader(host, "native-unit", template)
        // The 10 ms idle after resume lets the load's callbacks run on the main looper.
        loader.resume()
        idle(Duration.ofMillis(10))
        assertTrue("the slot holds the stand-in's ad", loader.nativeAd != null)
        assertEquals(View.VISIBLE, template.visibility)
        assertTrue(template.isAdShow())
    }

    @Test
    fun the1080PDownloadRunsAfterTheRewardedAd() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        // Polls while no tab exists, each round giving a second of looper time and a short real
        // sleep.
        repeat(100) { if (main.tabsManager.currentTab == null) { idle(Duration.ofSeconds(1)); Thread.sleep(20) } }
        idle(Duration.ofSeconds(1))
        // A home guide clip opens the download sheet with its 1080P, 720P and 540P downloads.
        main.tabsManager.currentTab!!.homePageView!!.findViewById<View>(R.id.v3).performClick()
        idle(Duration.ofMillis(100))
        val sheet = ShadowDialog.getLatestDialog() as DownloadSheetDialog
        assertTrue(sheet.isShowing && sheet.isExo)
        val list: RecyclerView = sheet.binding.recyclerView
        // The list needs a measured, laid-out size before it creates row views; without one,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 2000)
        // Gives -1 if no row is 1080P; the lookup below then returns null and the !! throws.
        val hd = sheet.videoModels.indexOfFirst { it.quality == "1080P" }
        list.findViewHolderForAdapterPosition(hd)!!.itemView.performClick()
        repeat(100) { if (!sheet.videoModels[hd].checked) { idle(Duration.ofMillis(50)); Thread.sleep(20) } }
        assertTrue("the row click chose the 1080P download", sheet.videoModels[hd].checked)
        // Consumes every service start queued so far, so the next one read comes from the download
        // button.
        while (shadowOf(app).nextStartedService != null) Unit

        sheet.binding.downloadButton.performClick()
        // peek reads without consuming, so the start read after the idle is still the first one.
        assertNull("nothing downloads before the rewarded ad", shadowOf(app).peekNextStartedService())
        idle(Duration.ofMillis(100))
        val start = shadowOf(app).nextStartedService
        assertNotNull("the download runs once the rewarded ad has rewarded and closed", start)
        assertEquals(DownloadService::class.java.name, start.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("1080P", start.getParcelableExtra<DownloadResource>(DownloadService.EXTRA_RESOURCE)!!.task!!.quality)
        assertNull("the shown rewarded ad is used up", UiUtils.rewardedAd)
        sheet.dismiss()
        // Drives the activity through pause, stop and destroy, so its work ends with the test.
        screen.pause().stop().destroy()
    }
}
