// Stand-in for the UMP consent SDK (com.google.android.ump, not served by Maven Central): its public types under the names the
// app's code uses (ConsentRequestParameters, OnConsentInfoUpdateSuccessListener, OnConsentInfoUpdateFailureListener,
// FormError, ConsentForm and its load listeners).
package consent

/** ConsentRequestParameters */
class ConsentRequestParams

/** OnConsentInfoUpdateSuccessListener */
interface ConsentUpdateListener {
    fun onConsentInfoUpdateSuccess()
}

/** OnConsentInfoUpdateFailureListener */
interface ConsentInfoCallback {
    fun onConsentInfoUpdateFailure(error: FormError)
}

/** UserMessagingPlatform.OnConsentFormLoadSuccessListener */
interface ConsentFormLoadListener {
    fun onConsentFormLoadSuccess(form: ConsentFormHandle?)
}

/** UserMessagingPlatform.OnConsentFormLoadFailureListener */
interface ConsentFormCallback {
    fun onConsentFormLoadFailure(error: FormError)
}

/** ConsentForm: the stand-in never builds one (consent is not required). */
interface ConsentFormHandle

/** FormError */
class FormError(val errorCode: Int, val message: String)
