package com.vid_dl.lite

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core2.BillingManager
import app.files.ImageLoader
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import dv.ixvevan.strong.browser.activity.SplashActivity
import dv.ixvevan.strong.main.MainActivity
import dv.ixvevan.strong.main.SubscriptionActivity
import dv.ixvevan.strong.main.SubscriptionSuccessfulActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The VIP button of the main screen opens the subscription screen with the billing stand-in's plans; continue starts
// the purchase, which ends unpaid; with a purchase made by the test's own call, the purchase is acknowledged and the
// screen closes, the next start finds it owned (isVip), the banner goes and the VIP button opens the success screen.
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    @Before
    @After
    fun reset() {
        BillingStandIn.setPurchasesForTest(null)
        BillingManager.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun vipButtonOpensPlansAndContinueEndsUnpaidUnlessTheTestBuys() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<View>(R.id.a4d).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        idle()
        // The yearly plan (the last offer) and the monthly plan (the first), and the yearly price by the month.
        assertEquals("$59.99/" + screen.getString(R.string.t7), text(screen, R.id.a0z))
        assertEquals("$4.99/" + screen.getString(R.string.t3), text(screen, R.id.a10))
        assertEquals("$5.00/" + screen.getString(R.string.t3), text(screen, R.id.a1f))

        // The trial switch changes the button's text and back.
        screen.findViewById<View>(R.id.gi).performClick()
        assertEquals(screen.getString(R.string.ie), text(screen, R.id.f2))
        screen.findViewById<View>(R.id.gi).performClick()
        assertEquals(screen.getString(R.string.t_), text(screen, R.id.f2))

        // Continue: the stand-in's purchase flow ends without a purchase; the screen stays, no VIP.
        screen.findViewById<View>(R.id.f2).performClick()
        idle()
        assertFalse(screen.isFinishing)
        assertFalse(ImageLoader.decodeBool("isVip", false))

        // A purchase made by the test's own call: it is acknowledged and the screen closes with RESULT_OK.
        BillingStandIn.setPurchasesForTest(listOf(Purchase("""{"purchaseToken":"test-token","acknowledged":false}""")))
        screen.findViewById<View>(R.id.f2).performClick()
        repeat(100) {
            if (screen.isFinishing) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // The next start asks the billing client what is owned.
        Robolectric.buildActivity(SplashActivity::class.java).create()
        idle()
        assertTrue(ImageLoader.decodeBool("isVip", false))

        val vipMain = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(View.GONE, vipMain.binding().adContainer.visibility)
        vipMain.findViewById<View>(R.id.a4d).performClick()
        val success = shadowOf(vipMain).nextStartedActivity
        assertEquals(SubscriptionSuccessfulActivity::class.java.name, success.component!!.className)
        val done = Robolectric.buildActivity(SubscriptionSuccessfulActivity::class.java, success).setup().get()
        done.findViewById<View>(R.id.f2).performClick()
        assertTrue(done.isFinishing)
    }
}
