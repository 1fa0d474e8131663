/*
 * Turns any network-layer error into a short user message, logs the error and shows the message as
 * a toast. The object itself is the error callback, and instance returns it.
 */
package app.netError

import app.core.AppGlobals.appContext
import app.reflect.TypeUtils.Companion.logError
import neterrors.NetErrorStrategy as ErrorCallback
import app.runnables.ToastMessage
import app.threads.CoroutineHelper
import com.drake.net.exception.ConvertException
import com.drake.net.exception.DownloadFileException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NoCacheException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.exception.URLParseException
import com.vid_dl.lite.R
import java.net.UnknownHostException

object NetErrorHandler : ErrorCallback {
    val instance: ErrorCallback get() = this

    override fun onError(e: Throwable) {

        // The when takes the first matching branch, so the specific exception types must stay
        // above the NetException branch; otherwise any of them that extends NetException would get
        // the generic text. The timeout text includes the exception's message, and a
        // ResponseException shows its own message as it is.
        val msg = when (e) {
            is UnknownHostException -> appContext.getString(R.string.nx)
            is URLParseException -> appContext.getString(R.string.o4)
            is NetConnectException -> appContext.getString(R.string.ns)
            is NetSocketTimeoutException -> appContext.getString(R.string.nt, e.message)
            is DownloadFileException -> appContext.getString(R.string.nv)
            is ConvertException -> appContext.getString(R.string.o1)
            is RequestParamsException -> appContext.getString(R.string.o2)
            is ServerResponseException -> appContext.getString(R.string.o3)
            is NullPointerException -> appContext.getString(R.string.nz)
            is NoCacheException -> appContext.getString(R.string.ny)
            is ResponseException -> e.message

            is HttpFailureException -> appContext.getString(R.string.qm)

            is NetException -> appContext.getString(R.string.nw)

            // 未知异常
            else -> appContext.getString(R.string.o0)
        }

        // Every error is logged, whether or not a toast follows.
        logError(e)

        // A null message can only come from a ResponseException without a message, and it shows no
        // toast. Otherwise the text is shown through ToastMessage with 3.
        msg?.let { CoroutineHelper.show(ToastMessage(msg, 3)) }
    }
}
