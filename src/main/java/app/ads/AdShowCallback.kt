/*
 * Handles full-screen ad events for two flows, picked by a mode number fixed at construction: mode
 * 0 for app-open ads run by AppOpenManager, and mode 1 for interstitials run by
 * InterstitialManager. The two public constructors decide which object goes in target and which in
 * owner, and every callback casts them back according to the mode. On dismissal or show failure,
 * the ad reference is cleared and control passes back to the caller. For app-open ads that means
 * finishing OpenAdActivity or calling a listener; for interstitials it means running the Action.
 * Each impression logs a tracking event based on a stored counter and then writes the counter plus
 * one.
 */
package app.ads

import actions.Action
import android.app.Activity
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import dv.ixvevan.strong.extra.activitys.OpenAdActivity
import app.files.ImageLoader
import app.media.DispatchWrapper
import app.support.ResourceUtils as StringDecoder
import java.util.HashMap

/**
 * target and owner are typed Any, so a new mode must keep the same pairing the secondary
 * constructors use, or the casts below throw ClassCastException.
 */
class AdShowCallback private constructor(
    val mode: Int,
    val target: Any,
    val owner: Any,
    val activity: Activity
) : FullScreenContentCallback() {

    // Mode 0 — AppOpenManager case
    constructor(manager: AppOpenManager, dispatch: DispatchWrapper, activity: Activity)
            : this(0, manager, dispatch, activity)

    // Mode 1 — InterstitialManager case
    constructor(holder: InterstitialHolder, action: Action, activity: Activity)
            : this(1, action, holder, activity)

    /**
     * In mode 0, appOpenAd must be cleared before loadAd: loadAd only sends a request when
     * isAdAvailable is false, so leaving the old ad set would block the reload.
     */
    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                val manager = target as AppOpenManager
                val dispatch = owner as DispatchWrapper

                StringDecoder.decode("", "")
                manager.appOpenAd = null
                manager.isShowing = false
                manager.loadAd()

                // Kind 1 is what AppOpenManager.show builds, with the activity as target, so
                // finishing it closes the screen that hosted the ad. Any other kind is expected to
                // hold a Boolean listener, which is called with true.
                when (dispatch.kind) {
                    1 -> {
                        val ctx = dispatch.target as OpenAdActivity
                        ctx.finish()
                    }
                    else -> {
                        val listener = dispatch.target as kotlin.jvm.functions.Function1<Boolean, Unit>
                        listener.invoke(true)
                    }
                }
            }
            else -> {
                // The Action here is the one showInterstitialAd built from the caller's onDone, so
                // running it hands control back to that caller.
                val holder = owner as InterstitialHolder
                val action = target as Action

                holder.ad = null
                holder.loadTime = 0L
                action.run()
            }
        }
    }

    /**
     * In mode 0, isShowing is not reset on this path; only dismissal resets it. runCallback lets
     * the caller go on without an ad.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                adError.message
                val manager = target as AppOpenManager
                manager.appOpenAd = null
                manager.loadAd()
                (owner as DispatchWrapper).runCallback()
            }
            else -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                val holder = owner as InterstitialHolder
                val action = target as Action

                holder.ad = null
                holder.loadTime = 0L
                action.run()
            }
        }
    }

    override fun onAdImpression() {
        when (mode) {
            0 -> {
                super.onAdImpression()
                val store = ImageLoader.store
                // The counter falls back to 0 when the store is null. An event is logged only for
                // values 3, 4 or 5, and counter + 1 is written either way. For example, with 2
                // stored, nothing is logged and 3 is written; once past 5, the count keeps rising
                // with no events.
                val adNetwork = if (store != null) store.decodeInt(StringDecoder.decode("", "")) else 0
                when (adNetwork) {
                    3 -> AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("", ""), HashMap())
                    4 -> AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("", ""), HashMap())
                    5 -> AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("", ""), HashMap())
                }
                val name = StringDecoder.decode("", "")
                val index = adNetwork + 1
                val store2 = ImageLoader.store
                if (store2 != null) {
                    store2.encode(name, index)
                }
            }
            else -> {
                // Same counter rules as mode 0, written as an if-chain.
                super.onAdImpression()
                val store = ImageLoader.store
                val adNetwork = if (store != null) store.decodeInt(StringDecoder.decode("", "")) else 0
                if (adNetwork == 3) {
                    AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("", ""), HashMap())
                } else if (adNetwork == 4) {
                    AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("", ""), HashMap())
                } else if (adNetwork == 5) {
                    AppsFlyerLib.getInstance().logEvent(activity, StringDecoder.decode("", ""), HashMap())
                }
                val name = StringDecoder.decode("", "")
                val index = adNetwork + 1
                val store2 = ImageLoader.store
                if (store2 != null) {
                    store2.encode(name, index)
                }
            }
        }
    }

    /**
     * Mode 0 sets isShowing so showIfAvailable and onStart will not start a second app-open ad.
     * Mode 1 drops the holder's ad as soon as it is on screen, and dismissal clears it again.
     */
    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                val manager = target as AppOpenManager
                StringDecoder.decode("", "")
                manager.isShowing = true
            }
            else -> {
                val holder = owner as InterstitialHolder
                holder.ad = null
                holder.loadTime = 0L
            }
        }
    }
}
