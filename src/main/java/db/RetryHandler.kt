package db

import app.netError.NetErrorHandler
import neterrors.NetErrorStrategy

/** The network error handler that the start-up installs (kind 5): each error is handled as NetErrorHandler does (logged, shown as a toast). */
class RetryHandler(val kind: Int) : NetErrorStrategy {
    override fun onError(e: Throwable) {
        NetErrorHandler.onError(e)
    }
}
