/*
 * Drives the manifest loading of one DASH stream in a loop. startLoadingManifest wraps manifestUri
 * in a ParsingLoadable with a DashManifestParser, starts it on manifestLoader and reports the
 * start to eventDispatcher. Once manifest is set, processManifest posts refreshManifestRunnable on
 * handler for a dynamic manifest, and that runnable calls startLoadingManifest again. The clock
 * offset comes either from startUtcTimingLoad through SntpClient or from ManifestCallback, and
 * both paths end in processManifest(true). manifestUri is read under manifestUriLock.
 */
package dash

import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import app.dispatch3.TaggedDelegate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.util.SntpClient
import com.google.android.exoplayer2.util.Util
import java.io.IOException
import kotlin.math.max

/**
 * The loading state of a DASH stream: the manifest, its URI and reload attempts, and the clock
 * offset. The manifest callback (TaggedDelegate) and the time sync (MediaEventHandler) fill it in.
 */
class DashMediaSource(
    @JvmField var manifestUri: Uri?,
    @JvmField val manifestDataSourceFactory: DataSource,
    @JvmField val loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
) {
    @JvmField val eventDispatcher = MediaSourceEventListener.EventDispatcher()
    @JvmField val manifestLoader = Loader("DashMediaSource")
    @JvmField val manifestUriLock = Any()
    /**
     * Bound to the creating thread's looper, or to the main looper if that thread has none, so
     * scheduled reloads run there.
     */
    @JvmField val handler: Handler = Util.createHandlerForCurrentOrMainLooper()
    @JvmField val refreshManifestRunnable = Runnable { startLoadingManifest() }

    @JvmField var manifest: DashManifest? = null
    @JvmField var manifestLoadError: IOException? = null
    @JvmField var isLive = true
    @JvmField var manifestLoadStartMs = 0L
    @JvmField var manifestLoadEndMs = 0L
    /**
     * Stays C.TIME_UNSET until a time sync sets it; a failed SNTP sync leaves it unchanged.
     */
    @JvmField var elapsedRealtimeOffsetMs = C.TIME_UNSET
    @JvmField var staleManifestReloadAttempt = 0
    @JvmField var expiredManifestPublishTimeUs = C.TIME_UNSET
    @JvmField var periodIndexShift = 0

    /** Starts loading the manifest, unless a load is running. */
    fun startLoadingManifest() {
        // Dropping a pending reload first keeps a direct call and a scheduled one from both
        // starting loads.
        handler.removeCallbacks(refreshManifestRunnable)
        // A load in flight or a fatal loader error makes the call a no-op, so repeated calls start
        // at most one load.
        if (manifestLoader.hasFatalError() || manifestLoader.isLoading) return
        // With no URI set there is nothing to load, and no reload is scheduled from here.
        val uri = synchronized(manifestUriLock) { manifestUri } ?: return
        val loadable = ParsingLoadable(manifestDataSourceFactory, uri, C.DATA_TYPE_MANIFEST, DashManifestParser())
        val callback = TaggedDelegate(this, 1)
        val startedMs = manifestLoader.startLoading<Loader.Loadable>(
            loadable, callback, loadErrorHandlingPolicy.getMinimumLoadableRetryCount(C.DATA_TYPE_MANIFEST)
        )
        eventDispatcher.loadStarted(LoadEventInfo(loadable.loadTaskId, loadable.dataSpec, startedMs), loadable.type)
    }

    fun onLoadCanceled(loadable: ParsingLoadable<*>, elapsedRealtimeMs: Long = 0, loadDurationMs: Long = 0) {
        val loadEventInfo = LoadEventInfo(
            loadable.loadTaskId, loadable.dataSpec, loadable.uri, loadable.responseHeaders,
            elapsedRealtimeMs, loadDurationMs, loadable.bytesLoaded()
        )
        // The policy is told the task has ended before listeners hear of the cancel.
        loadErrorHandlingPolicy.onLoadTaskConcluded(loadable.loadTaskId)
        eventDispatcher.loadCanceled(loadEventInfo, loadable.type)
    }

    /** Resolves the clock offset with an NTP server, then processes the manifest. */
    fun startUtcTimingLoad() {
        SntpClient.initialize(manifestLoader, object : SntpClient.InitializationCallback {
            override fun onInitialized() {
                elapsedRealtimeOffsetMs = SntpClient.getElapsedRealtimeOffsetMs()
                processManifest(true)
            }

            // A failed sync still goes on to processManifest, so the reload schedule does not wait
            // on the clock.
            override fun onInitializationFailed(error: IOException) {
                Log.e("DashMediaSource", "Failed to resolve time offset.", error)
                processManifest(true)
            }
        })
    }

    /** Takes the loaded manifest; a dynamic one is reloaded after its minimum update period. */
    fun processManifest(scheduleRefresh: Boolean) {
        val manifest = manifest ?: return
        if (scheduleRefresh && manifest.dynamic && manifest.minUpdatePeriodMs != C.TIME_UNSET) {
            // A zero minimum update period is taken as 5000 ms, so a dynamic manifest is not
            // reloaded back to back.
            val minUpdatePeriodMs = if (manifest.minUpdatePeriodMs == 0L) 5000L else manifest.minUpdatePeriodMs
            // Example: a load started at 10000 ms with a 5000 ms period and now at 12000 ms gives
            // a 3000 ms delay; with now at 16000 ms, max clamps it to 0 and the reload is posted
            // at once.
            val delayMs = max(0L, manifestLoadStartMs + minUpdatePeriodMs - SystemClock.elapsedRealtime())
            handler.postDelayed(refreshManifestRunnable, delayMs)
        }
    }
}
