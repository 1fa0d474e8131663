package app.core

import android.content.Context
import app.core2.RequestParams
import logging.Logger
import app.netError.NetErrorHandler
import neterrors.NetErrorStrategy
import netlog.NetLogInterceptor
import netsink.Sink
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Global state holder: application context, HTTP client and network logging settings.
 */
object AppGlobals {

    /**
     * Built once, on first access to AppGlobals. Assigning a new client later drops this
     * interceptor unless the new client adds it too.
     */
    var BIKE: String = ""

    /**
     * Global OkHttpClient instance for network requests.
     * Includes the network logging interceptor.
     */
    var HSM: OkHttpClient = OkHttpClient.Builder().apply {
        // NetLogInterceptor is an object, so the check compares that one instance and keeps it
        // from being added twice.
        if (!interceptors().contains(NetLogInterceptor)) {
            addInterceptor(NetLogInterceptor)
        }
    }.build()

    /** Global application context. */
    lateinit var appContext: Context

    /**
     * Whether network logging is enabled.
     *
     * Default: `true`.
     */
    var loggingEnabled = true

    // -------------------------------------------------------------------------
    // Network logging
    // -------------------------------------------------------------------------

    /**
     * Log tag for network log output.
     */
    var logTag: String = "NET_LOG"

    /**
     * Queue of pending log entries.
     */
    val pendingLogs = ConcurrentLinkedQueue<Any>()

    /**
     * Reference to the global [Logger] instance.
     */
    var logger: Logger? = null

    var dispatcher: RequestParams? = null

    val defaultSink: Sink = Sink

    /**
     * Read from NetErrorHandler.instance when AppGlobals is first initialized. Reassigning it
     * changes it for every later reader.
     */
    var defaultStore: NetErrorStrategy = NetErrorHandler.instance

}
