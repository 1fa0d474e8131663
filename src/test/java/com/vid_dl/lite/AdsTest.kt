package com.vid_dl.lite

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdLoader
import dv.ixvevan.strong.ads.nativetemplates.TemplateView
import app.ads.AdCache
import app.ads.AppOpenManager
import app.ads.InterstitialManager
import app.files.ImageLoader
import app.support.ResourceUtils
import com.tencent.mmkv.MMKV
import dv.ixvevan.strong.extra.activitys.OpenAdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The app's own ad code on the ads stand-in (whose full-screen ads close at once).
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val unit = "interstitial-unit"
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ImageLoader.store = MMKV.defaultMMKV()
        InterstitialManager.loadedAds.clear()
        InterstitialManager.loadingAds.clear()
        InterstitialManager.lastShowTime = 0L
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        idle(Duration.ofSeconds(20))
    }

    private fun idle(d: Duration) = shadowOf(Looper.getMainLooper()).idleFor(d)

    private fun preloadAd() {
        InterstitialManager.preload(activity, unit)
        idle(Duration.ofMillis(10))
        assertTrue("the interstitial is loaded", InterstitialManager.loadedAds[unit]?.isValid() == true)
    }

    @Test
    fun interstitialRunsDoneAfterCloseAndSkipsWithinCooldown() {
        preloadAd()
        var done = 0
        InterstitialManager.showInterstitial(activity, unit) { done++ }
        assertEquals("done runs once the ad has closed", 1, done)
        assertEquals("the ad was shown now", SystemClock.elapsedRealtime(), InterstitialManager.lastShowTime)
        assertTrue("the shown ad is used up", !InterstitialManager.loadedAds.containsKey(unit))

        preloadAd()
        idle(Duration.ofSeconds(5))
        InterstitialManager.showInterstitial(activity, unit) { done++ }
        assertEquals("within 15 seconds done runs without an ad", 2, done)
        assertTrue("the loaded ad was not shown", InterstitialManager.loadedAds[unit]?.isValid() == true)
    }

    @Test
    fun noInterstitialForVip() {
        preloadAd()
        // The VIP flag under the key InterstitialManager reads (a hidden string in the code).
        ImageLoader.store!!.encode(ResourceUtils.xorStrings("", ""), true)
        var done = 0
        InterstitialManager.showInterstitial(activity, unit) { done++ }
        assertEquals(1, done)
        assertEquals("no ad shown", 0L, InterstitialManager.lastShowTime)
        assertTrue(InterstitialManager.loadedAds[unit]?.isValid() == true)
    }

    @Test
    fun appOpenAdLoadsShowsAndCloses() {
        val manager = AppOpenManager(RuntimeEnvironment.getApplication())
        AdCache.cachedAd = manager
        AdCache.refreshAd()
        idle(Duration.ofMillis(10))
        assertTrue("the app-open ad is loaded", manager.isAdAvailable())
        var closed: Boolean? = null
        AdCache.showCachedAd(activity) { closed = it }
        assertEquals("the callback runs after the ad closes", true, closed)
        assertTrue("shown and not showing any more", !manager.isShowing)
    }

    @Test
    fun appOpenAdShownThroughOpenAdActivity() {
        val manager = AppOpenManager(RuntimeEnvironment.getApplication())
        AdCache.cachedAd = manager
        AdCache.refreshAd()
        idle(Duration.ofMillis(10))
        val loaded = manager.appOpenAd
        assertTrue(loaded != null)
        val screen = Robolectric.buildActivity(OpenAdActivity::class.java).setup().get()
        idle(Duration.ofMillis(10))
        assertTrue("the screen closes with the ad", screen.isFinishing)
        assertTrue("the shown ad was used and a new one loaded", manager.appOpenAd != null && manager.appOpenAd !== loaded)
        assertTrue(!manager.isShowing)
    }

    @Test
    fun nativeSlotShowsTheTemplateWithTheAd() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = LayoutInflater.from(host).inflate(R.layout.bg, null)
        val template = root.findViewById<TemplateView>(R.id.ry)
        val loader = NativeAdLoader(host, "native-unit", template)
        loader.resume()
        idle(Duration.ofMillis(10))
        assertTrue("the slot holds the stand-in's ad", loader.nativeAd != null)
        assertEquals(View.VISIBLE, template.visibility)
        assertTrue(template.isAdShow())
    }
}
