/*
 * Groups small helpers behind one kind number: get returns an RxJava scheduler on a new
 * single-thread executor for kind 1, and for any other kind a cache policy that accepts responses
 * up to one day stale. The same object also sends java.util.logging records to Android's log under
 * the tag EventBus, answers true to every background-mask click, and lazily builds the shared
 * BillingManager that BillingManager.getInstance reaches through its AppHelper(0).
 */
package app.core2

import android.content.Context
import android.util.Log
import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener
import m5.LocaleHelper
import okhttp3.CacheControl
import pc.Supplier
import app.network.AppModule
import wi.LogHandler
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.logging.Level

class AppHelper(val kind: Int) : LogHandler, Supplier<Any?>, OnBackgroundMaskClickListener<CustomDialog> {

    constructor(module: AppModule, kind: Int) : this(kind)

    override fun onClick(dialog: CustomDialog?, v: View?): Boolean {
        return true
    }

    /**
     * Synchronized on this object, so first calls made through the same AppHelper build one
     * BillingManager, which is kept in BillingManager.instance and returned afterwards.
     */
    @Synchronized
    fun getInstance(context: Context): BillingManager {
        if (BillingManager.instance == null) {
            BillingManager.instance = BillingManager(context)
        }
        return BillingManager.instance!!
    }

    override fun logMessage(level: Level, msg: String) {
        // Level.OFF would otherwise map to Log.ERROR, so it is dropped.
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", msg)
        }
    }

    override fun logWithTrace(level: Level, msg: String, t: Throwable) {
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", msg + '\n' + Log.getStackTraceString(t))
        }
    }

    companion object {
        /** Opens [url] in a browser; nothing happens when no app can show it. */
        @JvmStatic
        fun launchUrl(context: Context, url: String) {
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK or startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: android.content.ActivityNotFoundException) {
            }
        }

        @JvmStatic
        fun toAndroidLogPriority(level: Level): Int {
            // Uses the standard level values: FINER (400) gives VERBOSE, FINE (500) gives DEBUG,
            // INFO (800) gives INFO, WARNING (900) gives WARN and SEVERE (1000) gives ERROR.
            val lev = level.intValue()
            if (lev < 800) {
                if (lev < 500) return Log.VERBOSE
                return Log.DEBUG
            }
            if (lev < 900) return Log.INFO
            if (lev < 1000) return Log.WARN
            return Log.ERROR
        }
    }

    override fun get(): Any {
        return when (kind) {
            1 -> io.reactivex.schedulers.Schedulers.from(Executors.newSingleThreadExecutor())
            else -> {
                val control = CacheControl.Builder()
                    .maxStale(1, TimeUnit.DAYS)
                    .build()
                LocaleHelper.checkNotNull(control)
                control
            }
        }
    }
}
