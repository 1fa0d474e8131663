/*
 * Handles the load of a Long server time for DashMediaSource. A completed load sets
 * source.elapsedRealtimeOffsetMs, and a failed one is logged and not retried; both then call
 * source.processManifest(true), while a cancel is passed on to source.onLoadCanceled.
 */
package dash

import android.util.Log
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.upstream.ParsingLoadable
import java.io.IOException

/** Receives the server time loaded for a DASH stream's clock offset. */
class ManifestCallback(private val source: DashMediaSource) : Loader.Callback<ParsingLoadable<Long>> {

    override fun onLoadCompleted(loadable: ParsingLoadable<Long>, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        source.loadErrorHandlingPolicy.onLoadTaskConcluded(loadable.loadTaskId)
        source.eventDispatcher.loadCompleted(
            LoadEventInfo(
                loadable.loadTaskId, loadable.dataSpec, loadable.uri, loadable.responseHeaders,
                elapsedRealtimeMs, loadDurationMs, loadable.bytesLoaded()
            ), loadable.type
        )
        // The offset maps elapsed realtime to server time: a result of 50000 ms loaded at elapsed
        // 20000 ms gives 30000 ms. A null result throws here.
        source.elapsedRealtimeOffsetMs = loadable.result!! - elapsedRealtimeMs
        source.processManifest(true)
    }

    override fun onLoadCanceled(loadable: ParsingLoadable<Long>, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        source.onLoadCanceled(loadable, elapsedRealtimeMs, loadDurationMs)
    }

    override fun onLoadError(
        loadable: ParsingLoadable<Long>, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int
    ): Loader.LoadErrorAction {
        source.eventDispatcher.loadError(
            LoadEventInfo(loadable.loadTaskId, loadable.dataSpec, elapsedRealtimeMs),
            loadable.type, error, true
        )
        Log.e("DashMediaSource", "Failed to resolve time offset.", error)
        source.processManifest(true)
        // One failure ends the sync, and the manifest has already been processed with the offset
        // as it stands.
        return Loader.DONT_RETRY
    }
}
