package app.core2

import android.app.Activity
import app.collect.MultiTypeWrapper
import com.google.android.gms.internal.consent_sdk.zzj
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observes the consent result of ConsentHelper.requestConsent (kind 8): the form's result, or the
 * time-out error, or the end of the stream, each goes on with runAfterConsent, which runs the
 * waiting callback once.
 */
class ConsentResultObserver(
    val activity: Activity,
    val consentInfo: zzj,
    val pair: MultiTypeWrapper,
    val kind: Int,
) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        ConsentHelper.runAfterConsent(activity, consentInfo, pair)
    }

    override fun onError(e: Throwable) {
        ConsentHelper.runAfterConsent(activity, consentInfo, pair)
    }

    override fun onComplete() {
        ConsentHelper.runAfterConsent(activity, consentInfo, pair)
    }
}
