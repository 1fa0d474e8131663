/*
 * Carries out several unrelated callbacks with one class: an event store's transaction body, two
 * reactive favicon cache jobs, a task continuation that opens an HTTP connection, a permission
 * result and a native ad load result. Each instance keeps its context in owner, dataA and dataB,
 * and each entry point casts them to the types it expects, so a worker only works when it is built
 * with the objects of the callback that will run it. execute stores an event by handing a mode-1
 * worker to the store's runInTransaction and then schedules upload work. The apply branches share
 * only the store's database: mode 1 writes an event, mode 2 reads events from a cursor, and any
 * other mode builds client metrics.
 */
package app.eventstore

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.webkit.GeolocationPermissions
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.c0_2
import ad.LanguageBinding as NativeAdBinding
import app.browser.BrowserChromeClient
import app.browser.GeolocationClickListener
import io.reactivex.CompletableEmitter
import app.configerror.ConfigUpdateException
import app.core2.NativeAdManager
import app.datatransport.Encoding
import app.favicon.FaviconModel
import app.files.AdLoadState
import app.holders.MetricsBuilder
import app.installations.InstallationToken
import app.metrics.ClientMetrics
import app.metrics.DropReason
import app.metrics.DroppedEvent
import app.metrics.GlobalMetrics
import app.metrics.LogSourceMetrics
import app.metrics.StorageStats
import app.metrics.TimeWindow
import app.option.OptionalValue
import app.persistence.EventStore
import app.persistence.EventStoreConfig
import app.persistence.StoreFunction
import app.persistence.StoredEvent
import app.realtime.RealtimeClient
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.CompletableOnSubscribe
import app.sync.Executable
import app.transport.EncodedPayload
import app.transport.PersistedEvent
import app.transport.TransportContext
import app.priority.PriorityMapping
import com.bumptech.glide.e_2
import com.google.ads.interactivemedia.v3.internal.a0_2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.hjq.permissions.OnPermissionCallback
import com.vid_dl.lite.R
import com.vid_dl.lite.vid.VidUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.HashMap

/**
 * owner, dataA and dataB are untyped and read by casts: the owner is an EventStore for apply, an
 * UploadScheduler for execute, an icon URL string for both subscribe methods, a RealtimeClient for
 * then, a BrowserChromeClient for onGranted and a NativeAdManager for onNativeAdLoaded. mode is
 * read only by apply.
 */
class DeferredWorker(
    @JvmField val owner: Any?,
    @JvmField val dataA: Any?,
    @JvmField val dataB: Any?,
    @JvmField val mode: Int
) : Executable,
    StoreFunction,
    Continuation<Any?, Task<HttpURLConnection>>,
    CompletableOnSubscribe,
    NativeAd.OnNativeAdLoadedListener,
    OnPermissionCallback,
    SingleOnSubscribe<Any?> {

    /**
     * Takes the event before the context but stores the context in dataA and the event in dataB,
     * which is where apply's mode 1 reads them. The call in execute passes (store, event, context,
     * 1) and resolves to this constructor because its parameter types are more specific than the
     * primary constructor's.
     */
    constructor(store: EventStore, dataB: Any?, dataA: TransportContext, mode: Int) :
        this(store, dataA, dataB, mode)

    /**
     * The argument is a SQLiteDatabase in mode 1 and a Cursor in every other mode, and a wrong
     * type fails on the cast. Mode 1 returns the new event row id or -1, mode 2 fills a list and
     * returns null, and any other mode returns ClientMetrics.
     */
    override fun apply(o: Any?): Any? {
        val store = owner as EventStore
        return when (mode) {
            // Persist one event, splitting large payloads into chunks
            1 -> {
                val event = dataB as PersistedEvent
                val payload = event.payload
                val transportName = event.transportName
                val transportContext = dataA as TransportContext
                val database = o as SQLiteDatabase
                val zero = 0
                // The database size is page_size times page_count, so 4096-byte pages and 250
                // pages give 1,024,000 bytes, which is then compared against the configured limit.
                val pageCount =
                    store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val tableSize =
                    store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val newEventId: Long
                // At or over the limit nothing is inserted: one CACHE_FULL drop is recorded for
                // this transport name and -1 is returned.
                if (tableSize >= config.maxStorageSizeInBytes) {
                    store.recordDropped(1L, DropReason.CACHE_FULL, transportName)
                    newEventId = -1L
                } else {
                    // A matching transport context row is reused. Otherwise a new row is inserted
                    // with next_request_ms 0 and the extras, if any, as Base64 text, and its row
                    // id becomes the event's context_id.
                    val existingContextId = EventStore.findTransportContextId(database, transportContext)
                    val contextId: Long
                    if (existingContextId != null) {
                        contextId = existingContextId
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", transportContext.backendName)
                        values.put("priority", PriorityMapping.toInt(transportContext.priority))
                        values.put("next_request_ms", zero)
                        val extras = transportContext.extras
                        if (extras != null) {
                            values.put("extras", Base64.encodeToString(extras, 0))
                        }
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val maxBlobSize = config.maxBlobSizePerRow
                    val bytes = payload.bytes
                    // Payloads of up to maxBlobSize bytes are stored in the events row itself.
                    // Larger ones leave an empty payload there and are split into event_payloads
                    // rows keyed by the new event id.
                    val isInline = bytes.size <= maxBlobSize
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", transportName)
                    values.put("timestamp_ms", event.eventMillis)
                    values.put("uptime_ms", event.uptimeMillis)
                    values.put("payload_encoding", payload.encoding.name)
                    values.put("code", event.code)
                    values.put("num_attempts", zero)
                    values.put("inline", isInline)
                    values.put("payload", if (isInline) bytes else ByteArray(0))
                    val eventId = database.insert("events", null, values)
                    if (!isInline) {
                        // With a 2500-byte payload and maxBlobSize 1000, chunkCount is ceil(2.5) =
                        // 3, and the chunks cover bytes 0-999, 1000-1999 and 2000-2499 with
                        // sequence numbers 1, 2 and 3; mode 2 rejoins them in that order.
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()
                        for (sequence in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(
                                bytes,
                                (sequence - 1) * maxBlobSize,
                                Math.min(sequence * maxBlobSize, bytes.size)
                            )
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row, with the key and
                    // value cast to String.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String)
                        metadataValues.put("value", entry.value as String)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    newEventId = eventId
                }
                newEventId
            }
            // Read stored events of one transport context
            2 -> {
                // Expects the cursor columns in this order: 0 id, 1 transport name, 2 and 3 longs
                // copied to the builder, 4 encoding name, 5 inline payload, 6 an optional int and
                // 7 the inline flag. Each row is appended to the list in dataB, and every row is
                // tied to the single context in dataA.
                val events = dataB as ArrayList<StoredEvent>
                val transportContext = dataA as TransportContext
                val cursor = o as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val isInline = cursor.getInt(7) != 0
                    val builder = c0_2(6)
                    builder.h = HashMap<Any?, Any?>()
                    val transportName = cursor.getString(1)
                        ?: throw NullPointerException("Null transportName")
                    builder.c = transportName
                    builder.f = cursor.getLong(2)
                    builder.g = cursor.getLong(3)
                    if (isInline) {
                        val encodingName = cursor.getString(4)
                        // A null encoding name falls back to EventStore.DEFAULT_ENCODING, in both
                        // the inline and the chunked branch.
                        val encoding =
                            if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding(encodingName)
                        val blob = cursor.getBlob(5)
                        builder.e = EncodedPayload(encoding, blob)
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding =
                            if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding(encodingName)
                        // Chunks are fetched ordered by sequence_num so they join in write order.
                        // The first loop sums their sizes and the second copies each chunk at the
                        // running offset; for example, chunks of 1000, 1000 and 500 bytes give a
                        // 2500-byte array filled at offsets 0, 1000 and 2000.
                        val payloadCursor = store.getDatabase().query(
                            "event_payloads", arrayOf("bytes"), "event_id = ?",
                            arrayOf(id.toString()), null, null, "sequence_num"
                        )
                        val bytes = try {
                            val chunks = ArrayList<ByteArray>()
                            var totalSize = 0
                            while (payloadCursor.moveToNext()) {
                                val chunk = payloadCursor.getBlob(0)
                                chunks.add(chunk)
                                totalSize += chunk.size
                            }
                            val joined = ByteArray(totalSize)
                            var offset = 0
                            for (i in 0 until chunks.size) {
                                val chunk = chunks[i]
                                System.arraycopy(chunk, 0, joined, offset, chunk.size)
                                offset += chunk.size
                            }
                            joined
                        } finally {
                            payloadCursor.close()
                        }
                        builder.e = EncodedPayload(encoding, bytes)
                    }
                    // When column 6 is null, the builder's d field is left unset.
                    if (!cursor.isNull(6)) {
                        builder.d = cursor.getInt(6)
                    }
                    val event = builder.d()
                    events.add(StoredEvent(id, transportContext, event))
                }
                // The results go into the list from dataB, so this mode returns nothing.
                null
            }
            // Collect dropped-event counts and storage stats into client metrics
            else -> {
                // In this mode dataA is a map from log source to its dropped events and dataB is
                // the metrics builder. Each cursor row holds a log source, a reason code and a
                // count.
                val droppedByLogSource = dataA as HashMap<String, MutableList<DroppedEvent>>
                val builder = dataB as MetricsBuilder
                val logSourceMetrics = builder.logSourceMetrics as ArrayList<LogSourceMetrics>
                val cursor = o as Cursor
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    // Codes 1 to 6 map to named reasons; for example, 2 becomes CACHE_FULL. Code 0
                    // and any other code stay REASON_UNKNOWN, and codes other than 0 to 6 are also
                    // logged.
                    var reason = DropReason.REASON_UNKNOWN
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = DropReason.MESSAGE_TOO_OLD
                        } else if (reasonCode == 2) {
                            reason = DropReason.CACHE_FULL
                        } else if (reasonCode == 3) {
                            reason = DropReason.PAYLOAD_TOO_BIG
                        } else if (reasonCode == 4) {
                            reason = DropReason.MAX_RETRIES_REACHED
                        } else if (reasonCode == 5) {
                            reason = DropReason.INVALID_PAYLOD
                        } else if (reasonCode == 6) {
                            reason = DropReason.SERVER_ERROR
                        } else {
                            e_2.f(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                reasonCode
                            )
                        }
                    }
                    val count = cursor.getLong(2)
                    // Several rows for one log source append to the same list, with one
                    // DroppedEvent per row.
                    if (!droppedByLogSource.containsKey(logSource)) {
                        droppedByLogSource[logSource] = ArrayList()
                    }
                    droppedByLogSource[logSource]!!.add(DroppedEvent(count, reason))
                }
                // Every map entry, including any that was present before this call, becomes one
                // LogSourceMetrics added to the builder's list.
                for (entry in droppedByLogSource.entries) {
                    val logSource = entry.key
                    val dropped = Collections.unmodifiableList(entry.value)
                    logSourceMetrics.add(LogSourceMetrics(logSource, dropped))
                }
                val now = store.clock.getTime()
                val database = store.getDatabase()
                // The metrics window runs from the stored last_metrics_upload_ms to the clock's
                // current time. The value is read inside a transaction that is ended in every
                // case, and it is marked successful only if the read did not throw.
                database.beginTransaction()
                val window = try {
                    val stateCursor = database.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        arrayOf<String>()
                    )
                    val result = try {
                        stateCursor.moveToNext()
                        val lastUpload = stateCursor.getLong(0)
                        TimeWindow(lastUpload, now)
                    } finally {
                        stateCursor.close()
                    }
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                builder.window = window
                val pageCount =
                    store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val tableSize =
                    store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // The storage stats pair the current page_size times page_count with the limit
                // from EventStoreConfig.DEFAULT.
                val maxSize = EventStoreConfig.DEFAULT.maxStorageSizeInBytes
                val storageStats = StorageStats(tableSize, maxSize)
                builder.globalMetrics = GlobalMetrics(storageStats)
                // The builder's fields are then copied into the ClientMetrics result, with the log
                // source list wrapped as unmodifiable.
                builder.appNamespace = store.appNamespaceProvider.get() as String?
                ClientMetrics(
                    builder.window as TimeWindow,
                    Collections.unmodifiableList(logSourceMetrics),
                    builder.globalMetrics as GlobalMetrics,
                    builder.appNamespace as String?
                )
            }
        }
    }

    /**
     * Writes the bitmap in dataB as a PNG into the app cache directory, under the host of the icon
     * URL in owner, then completes. When e_2.F returns null for the parsed URL, nothing is
     * written. The file is named after the host's hashCode (a hash of 12345 gives 12345.png),
     * which is the same name loadIcon reads, so both must derive it the same way. Icons of one
     * host share a file, and a later write replaces it.
     */
    @Throws(FileNotFoundException::class)
    override fun subscribe(emitter: CompletableEmitter) {
        val icon = owner as String
        val model = dataA as FaviconModel
        val image = dataB as Bitmap

        val validUri = e_2.F(Uri.parse(icon))

        if (validUri == null) {
            emitter.onComplete()
            return
        }

        val key = validUri.host
        model.logger.log("FaviconModel", "Caching icon for $key")
        val app: Context = model.app
        val fileName = key.hashCode().toString()
        val cacheFile = File(app.cacheDir, "$fileName.png")

        FileOutputStream(cacheFile).use { out ->
            // PNG is a lossless format, the compression factor (100) is ignored
            image.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            emitter.onComplete()
        }
    }

    /**
     * Delegates to loadIcon, which holds the single-value lookup.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) = loadIcon(emitter)

    /**
     * Resolves an icon in this order, with each path ending in onSuccess: the default icon for the
     * title in dataB when e_2.F returns null, then the in-memory cache keyed by the full icon
     * string, then the host-hash PNG written by the Completable subscribe, and finally the default
     * icon again. A disk hit is put into the memory cache, so later calls skip the file.
     */
    fun loadIcon(emitter: SingleEmitter<Any?>) {
        val icon = owner as String
        val model = dataA as FaviconModel
        val title = dataB as String

        val validUri = e_2.F(Uri.parse(icon))
        if (validUri == null) {
            emitter.onSuccess(OptionalValue.of(model.defaultIcon(title)))
            return
        }

        // Both this lookup and the later put hold the iconCache monitor.
        val cached = synchronized(model.iconCache) {
            model.iconCache.get(icon) as Bitmap?
        }
        if (cached != null) {
            emitter.onSuccess(OptionalValue.of(cached))
            return
        }

        val app: Context = model.app
        val fileName = validUri.host.hashCode().toString()
        val cacheFile = File(app.cacheDir, "$fileName.png")
        if (cacheFile.exists()) {
            // A file that does not decode gives null and falls through to the default icon.
            val decoded = BitmapFactory.decodeFile(cacheFile.path, model.bitmapOptions)
            if (decoded != null) {
                synchronized(model.iconCache) {
                    model.iconCache.put(icon, decoded)
                }
                emitter.onSuccess(OptionalValue.of(decoded))
                return
            }
        }
        emitter.onSuccess(OptionalValue.of(model.defaultIcon(title)))
    }

    /**
     * Stores the event in dataB for the context in dataA inside one store transaction through a
     * mode-1 worker. It then asks the work scheduler to schedule that context with 1 and false.
     * Scheduling happens even when the store was full and the insert returned -1.
     */
    override fun execute(): Any? {
        val scheduler = owner as UploadScheduler
        val transportContext = dataA as TransportContext
        val event = dataB as PersistedEvent
        val eventStore = scheduler.eventStore as EventStore
        val priority = transportContext.priority
        if (Log.isLoggable(e_2.v("SQLiteEventStore"), Log.DEBUG)) {
            StringBuilder("Storing event with priority=").append(priority)
        }
        eventStore.runInTransaction(DeferredWorker(eventStore, event, transportContext, 1)) as Long
        scheduler.workScheduler.schedule(transportContext, 1, false)
        return null
    }

    /**
     * The incoming task is not read; only the token task in dataA and the id task in dataB are
     * checked. A failed token is reported before a failed id, each as a failed task wrapping a
     * ConfigUpdateException with its cause. Otherwise a connection to the client's URL for its
     * namespace is opened and given headers from the id and token. An IOException while opening
     * becomes a failed task.
     */
    override fun then(task: Task<Any?>): Task<HttpURLConnection> {
        val client = owner as RealtimeClient
        val tokenTask = dataA as Task<*>
        val idTask = dataB as Task<*>

        if (!tokenTask.isSuccessful) {
            return Tasks.forException(
                ConfigUpdateException(
                    "Firebase Installations failed to get installation auth token for config update listener connection.",
                    tokenTask.exception
                )
            )
        }

        if (!idTask.isSuccessful) {
            return Tasks.forException(
                ConfigUpdateException(
                    "Firebase Installations failed to get installation ID for config update listener connection.",
                    idTask.exception
                )
            )
        }

        var url: URL? = null

        val httpURLConnection = try {
            try {
                url = URL(client.buildUrl(client.namespace))
            } catch (malformedURLException: MalformedURLException) {
            }
            val connection = url!!.openConnection() as HttpURLConnection
            val authToken = (tokenTask.result as InstallationToken).token
            client.setRequestHeaders(connection, idTask.result as String?, authToken)
            connection
        } catch (ioException: IOException) {
            return Tasks.forException(ConfigUpdateException("Failed to open HTTP stream connection", ioException))
        }

        return Tasks.forResult(httpURLConnection)
    }

    /**
     * Does nothing unless every requested permission was granted. Otherwise it builds a cancelable
     * dialog whose positive and negative buttons each get a GeolocationClickListener for the same
     * callback and origin, told apart by 0 and 1.
     */
    override fun onGranted(list: List<String>, allGranted: Boolean) {
        val client = owner as BrowserChromeClient
        val origin = dataA as String
        val callback = dataB as GeolocationPermissions.Callback
        // the geolocation permission request has been accepted.
        if (allGranted) {
            val context: Context = client.context
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.ke))
            // Long origins are cut to 50 characters in the message
            val shownOrigin =
                if (origin.length > 50) origin.subSequence(0, 50).toString() + "..." else origin
            // A 60-character origin shows as its first 50 characters plus three dots, followed by
            // the message text.
            builder.setMessage(shownOrigin + context.getString(R.string.m6))
            builder.setCancelable(true)
            builder.setPositiveButton(context.getString(R.string.ah), GeolocationClickListener(callback, origin, 0))
            builder.setNegativeButton(context.getString(R.string.ar), GeolocationClickListener(callback, origin, 1))
            val dialog = builder.create()
            a0_2.o(builder, "getContext(...)", dialog, dialog)
        }
    }

    /**
     * Marks the manager in owner as loaded, keeps the ad, and passes the URL in dataA together
     * with the ad to VidUtil.syncVid. The binding in dataB is filled only when one was given.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val pos = owner as NativeAdManager
        val url = dataA as String
        val adType = dataB as NativeAdBinding?

        pos.adState = AdLoadState.LOADED
        pos.loadedAd = nativeAd
        VidUtil.syncVid(url, nativeAd)
        if (adType != null) {
            NativeAdManager.populateAdView(nativeAd, adType)
        }
    }
}
