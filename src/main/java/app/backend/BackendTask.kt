/*
 * Bundles many unrelated callback interfaces into one class that casts the constructor's target to
 * whatever type the called method needs. The methods apply, release and execute branch on kind;
 * the others ignore it. The work ranges from ad and purchase listeners, a drawer close check and
 * display refresh timing to buffer recycling, SQLite metrics and transport-context queries, codec
 * support scoring and a gzip JSON POST to a logging backend. No state lives here beyond target and
 * kind, so every call depends on target having the type that method casts to, or it fails with
 * ClassCastException.
 */
package app.backend

import android.util.Base64
import android.util.Log
import android.view.Display
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.ads.NativeAdLoader
import app.buffers.BufferPool
import app.buffers.Holder2
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException
import app.codec.ScoreProvider
import app.common.SharedState
import app.eventstore.DeferredWorker as CursorCallback
import app.drawer.ViewCheck
import app.eventstore.CleanupFunction
import app.eventstore.ClientHealthStore
import app.eventstore.EventStore
import app.eventstore.SqlEventStore
import app.filters.Filter
import app.functions.ConvertFunction
import app.tasks.DispatchFunction
import app.tasks.DispatchFunction1
import app.http.BackendConfig
import app.http.BackendResponse
import app.installations.InstallationResult
import app.media.EncoderConfig
import app.json.JsonEncoder
import app.logrequest.LogBatch
import app.logrequest.LogResponse
import app.mapping.Transform
import app.metrics.ClientMetrics
import app.priority.PriorityMapping
import app.reactive.MapFunction
import app.reactive.ValueMapper
import app.records.Record
import app.records.RecordSource
import app.http.BackendRequest
import encoding.EncodingException
import app.suggest.SuggestFunction
import app.suggest.SuggestMapper
import app.suggest.SuggestTransform
import app.sync.Executable
import app.transport.TransportContext
import app.browser.ui.CallbackDispatcher
import app.upload.UploadTask
import app.dispatch2.FrameTimer
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.appsflyer.internal.connectors.GoogleConnector
import com.google.android.exoplayer2.Format
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.vid_dl.lite.vid.VidUtil
import dv.ixvevan.strong.browser.bookmarks.BookmarksDrawerView
import dv.ixvevan.strong.main.App
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import com.google.android.exoplayer2.C

// Shared callback implementation; [kind] selects which behaviour each instance has.
class BackendTask(
    val target: Any?,
    val kind: Int,
) : ViewCheck, Transform, NativeAd.OnNativeAdLoadedListener, MapFunction,
    ValueMapper, PurchasesResponseListener, Filter,
    ScoreProvider, Executable,
    SuccessContinuation<Any?, Any?> {

    /**
     * Forwards the billing result and purchase list to a static handler, passing target as the
     * connector instance they belong to.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        GoogleConnector.a(target as GoogleConnector, billingResult, purchases)
    }

    override fun then(result: Any?): Task<Any?> {
        // Ignores the incoming result and returns an already-completed task holding target, so the
        // continuation chain carries on with that installation result.
        return Tasks.forResult(target as InstallationResult)
    }

    override fun test(value: Any?): Boolean {
        val context = App.appContext
        // The function's result must be a Boolean, or the cast throws ClassCastException instead
        // of the filter returning false.
        val invoke = (target as DispatchFunction).invoke(value) as Boolean
        return invoke
    }

    /**
     * Keeps at most one loaded ad on the loader: it clears the loading flag, drops the new ad if
     * the activity is already destroyed, otherwise destroys any previous ad before storing this
     * one, and shows it only while the template view is attached.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        val loader = target as NativeAdLoader
        VidUtil.syncVid(loader.adUnitId, ad)
        ad.images
        loader.loading = false
        // Destroying the ad here stops a finished activity from keeping a live ad it can never
        // display.
        if (loader.activity.isDestroyed) {
            ad.destroy()
            return
        }
        // The old ad is destroyed before its reference is overwritten, since after the assignment
        // nothing would release it.
        if (loader.nativeAd != null) loader.nativeAd!!.destroy()
        loader.nativeAd = ad
        if (loader.templateView.isAttachedToWindow) loader.showAd()
    }

    /**
     * Returns true only when the drawer was open and not locked open, and in that case closes it;
     * a drawer locked open is reported as not handled and stays open.
     */
    override fun isDrawerOpen(view: View): Boolean {
        val drawer = target as DrawerLayout
        if (!drawer.isDrawerOpen(view) || drawer.getDrawerLockMode(view) == DrawerLayout.LOCK_MODE_LOCKED_OPEN) return false
        drawer.closeDrawer(view)
        return true
    }

    /**
     * Derives vsync timing from the refresh rate: at 60 Hz the duration is 1e9/60, truncated to
     * 16,666,666 ns, and the offset is 80% of that, 13,333,332 ns. Without a display both become
     * TIME_UNSET.
     */
    fun updateRefreshRate(display: Display?) {
        val timer = target as FrameTimer
        if (display != null) {
            timer.vsyncDurationNs = (1.0E9 / display.refreshRate).toLong()
            // Multiplies before dividing so integer division loses little precision; the duration
            // must already be set because the offset reads it.
            timer.vsyncOffsetNs = (80L * timer.vsyncDurationNs) / 100L
        } else {
            timer.vsyncDurationNs = C.TIME_UNSET
            timer.vsyncOffsetNs = C.TIME_UNSET
        }
    }

    /**
     * Routes value to the function held in target according to kind; several kinds make the same
     * call, and any kind not listed goes to target as a CallbackDispatcher.
     */
    override fun apply(value: Any): Any? {
        when (kind) {
            3 -> {
                val source = target as RecordSource
                // Kind 3 returns value itself, requiring only that it is a Record.
                return value as Record
            }
            7 -> {
                val context = App.appContext
                return (target as ConvertFunction).invoke(value)
            }
            9 ->
                return (target as SuggestMapper).invoke(value)
            10 ->
                return (target as SuggestMapper).invoke(value)
            11 ->
                return (target as SuggestTransform).invoke(value)
            12 ->
                return (target as SuggestTransform).invoke(value)
            13 -> {
                return (target as DispatchFunction1).invoke(value)
            }
            16 ->
                return BookmarksDrawerView.invokeFunction(target as DispatchFunction, value)
            21 ->
                return (target as SuggestFunction).invoke(value)
            22 ->
                return (target as SuggestFunction).invoke(value)
            23 ->
                return (target as SuggestFunction).invoke(value)
            24 ->
                return (target as DispatchFunction).invoke(value)
            25 ->
                return (target as DispatchFunction).invoke(value)
            else -> {
                return (target as CallbackDispatcher).invoke(value)
            }
        }
    }

    /**
     * Returns a buffer to a pool after clearing its flags and data, so a reused buffer never
     * carries the previous contents.
     */
    fun release(buffer: RequestSession) {
        when (kind) {
            0 -> {
                // Under the registrar's lock the buffer goes into the next free slot and the count
                // grows; with a count of 2 it is stored at index 2 and the count becomes 3.
                val registrar = target as Registrar
                synchronized(registrar.lock) {
                    buffer.flags = 0
                    buffer.data = null
                    registrar.availableOutputs.set(registrar.availableOutputCount++, buffer)
                    // Wakes one thread waiting on the lock only when inputs are queued, so a
                    // consumer blocked for want of an output can proceed; notify must be called
                    // while holding the lock, hence inside synchronized.
                    if (!registrar.queuedInputs.isEmpty()) if (registrar.availableOutputCount > 0) {
                        (registrar.lock as java.lang.Object).notify()
                    }
                }
            }
            else -> {
                // Other kinds treat the buffer as a Holder2 and append it to the pool's list
                // without taking any lock.
                val pool = target as BufferPool
                val holder = buffer as Holder2
                holder.flags = 0
                holder.data = null
                pool.availableBuffers.add(holder)
            }
        }
    }

    /**
     * Runs one database job per kind inside a transaction that is committed only when every step
     * succeeds; endTransaction in finally rolls back if an exception escapes.
     */
    override fun execute(): Any? {
        when (kind) {
            17 -> {
                val store = (target as EventStore) as SqlEventStore
                ClientMetrics.defaultCount
                // Prepares an empty accumulator and map for the cursor callback, which reads each
                // dropped-event row; the method returns whatever tryWithCursor produces from them.
                val state = SharedState(22, false)
                state.current = null
                state.source = ArrayList<Any?>()
                state.sink = null
                state.label = ""
                val map = HashMap<Any?, Any?>()
                val database = store.openDatabase()
                database.beginTransaction()
                val metrics = try {
                    val result = SqlEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorCallback(store, map, state, 3)
                    )
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            18 -> {
                val store = (target as ClientHealthStore) as SqlEventStore
                // Events older than eventCleanUpAge are cleaned up: with a clock time of 100000
                // and an age of 40000 the cutoff is 60000.
                val cutoff = store.clock.getTime() - store.config.eventCleanUpAge
                return store.inTransaction(CleanupFunction(store, cutoff))
            }
            19 -> {
                val store = ((target as UploadTask).store as EventStore) as SqlEventStore
                val database = store.openDatabase()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event counts and stamping the upload time share one
                    // transaction, so if either statement fails neither change is kept.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // Default kind: finds each transport context that still has at least one event (a
                // distinct join on context_id), then starts an upload for each.
                val holder = target as SharedState
                val database = ((holder.source as ClientHealthStore) as SqlEventStore).openDatabase()
                database.beginTransaction()
                val contexts = try {
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    val found = try {
                        val list = ArrayList<Any?>()
                        while (cursor.moveToNext()) {
                            val builder = TransportContext.builder()
                            builder.setBackendName(cursor.getString(1))
                            // The stored priority integer is mapped back to its priority value.
                            builder.extra = PriorityMapping.fromInt(cursor.getInt(2))
                            val extras = cursor.getString(3)
                            // Extras are stored as Base64 text and decoded with flag 0 (DEFAULT);
                            // a null column stays null rather than becoming an empty array.
                            builder.data = if (extras == null) null else Base64.decode(extras, 0)
                            list.add(builder.build())
                        }
                        list
                    } finally {
                        // Closing in finally releases the cursor even when building a context
                        // throws.
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                    found
                } finally {
                    database.endTransaction()
                }
                val size = contexts.size
                // Uploads start only after the transaction has ended, so the database transaction
                // is not held open while they run.
                for (i in 0 until size) {
                    val context = contexts[i] as TransportContext
                    (holder.sink as work.Uploader).upload(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Scores a codec for the target format: 1 if supported, 0 if not, and -1 when the capability
     * query itself throws.
     */
    override fun isSupported(codec: Any?): Int {
        val format: Format = target as Format
        val codecInfo = codec as MediaCodecInfo
        return try {
            if (codecInfo.isFormatSupported(format)) 1 else 0
        } catch (e: DecoderQueryException) {
            -1
        }
    }

    /**
     * Posts the batch as gzip-compressed JSON to request.target. Connect and unknown-host failures
     * give 500, encoding or other I/O failures while writing give 400, and redirects 301/302/307
     * return the Location URL. Other non-200 codes return just the code, and 200 returns the wait
     * time parsed from the body.
     */
    @Throws(IOException::class)
    fun doSend(request: BackendRequest): BackendResponse {
        val backendConfig = target as BackendConfig
        val url = request.target as URL
        if (Log.isLoggable(com.bumptech.glide.e_2.v("CctTransportBackend"), Log.INFO)) {
            String.format("Making request to: %s", url)
        }

        val conn = url.openConnection() as HttpURLConnection
        conn.connectTimeout = 30 * 1000
        conn.readTimeout = backendConfig.readTimeout
        conn.doOutput = true
        // Redirects are not followed automatically, so 3xx codes reach the checks below and the
        // Location URL is returned to the caller.
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        // The request body is gzipped by the writer below, and the server is told it may gzip the
        // reply, which is handled when reading.
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when extra holds a non-null string.
        var apiKey = request.extra as String?
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Both streams are closed by use, which writes the gzip trailer and completes the body
            // before the response code is read.
            conn.outputStream.use { stream ->
                GZIPOutputStream(stream).use { outputStream ->
                    val encoder = backendConfig.encoder
                    val payload = request.data as LogBatch
                    val writer = BufferedWriter(OutputStreamWriter(outputStream))
                    val config = encoder.config as EncoderConfig
                    val jsonWriter = JsonEncoder(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    jsonWriter.encode(payload)
                    jsonWriter.finish()
                    jsonWriter.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // Catch order matters: ConnectException and UnknownHostException are IOExceptions and
            // must be caught first to be reported as 500 rather than 400.
            com.bumptech.glide.e_2.v("CctTransportBackend")
            return BackendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            com.bumptech.glide.e_2.v("CctTransportBackend")
            return BackendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            com.bumptech.glide.e_2.v("CctTransportBackend")
            return BackendResponse(400, null, 0L)
        } catch (e: IOException) {
            com.bumptech.glide.e_2.v("CctTransportBackend")
            return BackendResponse(400, null, 0L)
        }

        // Reading the status blocks until the server answers; I/O failures here are not caught and
        // propagate to the caller as IOException.
        val responseCode: Int = conn.responseCode
        if (Log.isLoggable(com.bumptech.glide.e_2.v("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", responseCode)
        }
        com.bumptech.glide.e_2.f("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"))
        com.bumptech.glide.e_2.f(
            "CctTransportBackend",
            "Content-Encoding: %s",
            conn.getHeaderField("Content-Encoding")
        )

        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = conn.getHeaderField("Location")
            return BackendResponse(responseCode, URL(location), 0L)
        }

        if (responseCode != 200) {
            return BackendResponse(responseCode, null, 0L)
        }

        return conn.inputStream.use { inputStream ->
            val decompressedStream =
                if ("gzip" == conn.getHeaderField("Content-Encoding"))
                    GZIPInputStream(inputStream) else inputStream

            decompressedStream.use { stream ->
                val waitMillis = LogResponse.parse(BufferedReader(InputStreamReader(stream))).waitMillis
                BackendResponse(responseCode, null, waitMillis)
            }
        }
    }
}
