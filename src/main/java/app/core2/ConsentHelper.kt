/*
 * Starts a consent information update and runs a caller's callback once consent is settled, and
 * initializes the ads SDK whenever consent allows ads. requestConsent sends consent results
 * through an EventSubject and adds a timeout that turns silence into a "time out" error. It
 * delivers results on the main thread to a ConsentResultObserver. runAfterConsent takes the
 * wrapper built in requestConsent, whose first slot is an AtomicBoolean and whose second is the
 * callback, so the callback runs at most once however often it is called. initMobileAds is guarded
 * by a shared flag, so only its first call does any work.
 */
package app.core2

import android.app.Activity
import android.app.Application
import app.ads.AdCache
import app.ads.AppOpenManager
import app.collect.MultiTypeWrapper
import app.dispatch3.TaggedDelegate
import app.tasks.VipState as AdManager
import app.tasks.AdsInitListener
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzj
import consent.ConsentRequestParams
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import reactive.EventSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ConsentHelper {
    private val mobileAdsInitCount = AtomicInteger(0)

    /**
     * The ads check runs before the once-only guard, so a repeated call can still reach
     * initMobileAds, which ignores repeats on its own.
     */
    fun runAfterConsent(activity: Activity, consentInfo: zzj, pair: MultiTypeWrapper) {
        if (consentInfo.canRequestAds()) {
            initMobileAds(activity.application)
        }

        // getAndSet returns the old value. The first call sees false and runs the callback; every
        // later call sees true and returns.
        if ((pair.first as AtomicBoolean).getAndSet(true)) return

        (pair.second as Runnable).run()
    }

    @JvmStatic
    fun requestConsent(activity: Activity, callback: Runnable) {
        val params = ConsentRequestParams()
        val consentInfo = zza.zza(activity.application).zzb()

        // pair is shaped for runAfterConsent: an unset flag and the callback to run once.
        val pair = MultiTypeWrapper(28, false)
        pair.first = AtomicBoolean(false)
        pair.second = callback

        val consentSubject = EventSubject()
        val taskFunction = MultiTypeWrapper(
            27,
            activity, consentSubject
        )
        consentInfo.requestConsentInfoUpdate(
            activity,
            params,
            taskFunction,
            TaggedDelegate(
                consentSubject,
                2
            )
        )

        // When stored consent already allows ads, the wait is 1500 ms; otherwise it is 7000 ms.
        // For example, with no result after 7000 ms the stream switches to the error source and
        // emits the "time out" exception.
        val timeoutMs: Long = if (consentInfo.canRequestAds()) 1500 else 7000
        // Falls back to a "time out" error when no consent result arrives in time
        val source = consentSubject.hide()
        val unit = TimeUnit.MILLISECONDS
        val timeoutError = Exception("time out")
        val errorSource = java.util.concurrent.Callable<Throwable> { timeoutError }
        val fallback = Observable.error<Any>(errorSource)
        val scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        val timeout = source.timeout(timeoutMs, unit, scheduler, fallback)
        val mainScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        val bufferSize = Observable.bufferSize()
        if (bufferSize <= 0) {
            throw IllegalArgumentException("bufferSize > 0 required but it was $bufferSize")
        }
        // Results and the timeout error are both delivered on the Android main thread.
        val observed = timeout.observeOn(mainScheduler, false, bufferSize)
        observed.subscribeOn(scheduler)
            .subscribe(
                ConsentResultObserver(activity, consentInfo, pair, 8)
            )

        // Ads start here from the current consent state without waiting for the update. The guard
        // in initMobileAds makes any later call from runAfterConsent do nothing.
        if (consentInfo.canRequestAds()) {
            initMobileAds(activity.application)
        }
    }

    fun initMobileAds(application: Application) {
        // The first caller flips the shared flag and goes on; later callers return at once, so the
        // AppOpenManager is created only once.
        if (AdManager.initialized.getAndSet(true)) return
        // A throw from initialize is swallowed, so the AppOpenManager below is still created and
        // cached.
        try {
            MobileAds.initialize(application, AdsInitListener())
        } catch (ignored: Throwable) {
        }

        val appOpenManager = AppOpenManager(application)
        AdManager.appOpenManager = appOpenManager
        AdCache.cachedAd = appOpenManager
    }
}
