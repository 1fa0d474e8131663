/*
 * Adapts one stored `value` to several unrelated callback interfaces, and each override casts
 * `value` to the type it needs, so an instance only works for the interface that matches how it
 * was built. The `kind` picks what `get` returns, and in the one-argument constructor it picks
 * what `value` becomes: a map capped at four entries, a plain map, or a main-looper Handler. The
 * three Loader callbacks forward to private methods that drive a DashMediaSource's manifest
 * refresh. On a completed load the source checks whether the manifest is stale, schedules retries,
 * stores the new manifest and, on the first load, resolves the clock offset. `addMigrations`
 * expects the plain map that kind 8 creates.
 */
package app.dispatch3

import android.app.Application
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.source.dash.DashManifestStaleException
import holders.ApplicationHolder
import consent.ConsentInfoCallback
import consent.FormError
import dash.DashMediaSource
import dash.IsoUtcTimingParser
import dash.ManifestCallback
import dash.XsDateUtcTimingParser
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import app.core2.AppHelper
import pc.Supplier
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.Objects
import java.util.TreeMap
import m5.LocaleHelper
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import androidx.arch.core.util.Function
import androidx.room.migration.Migration
import app.network.CacheControlHolder
import app.network.AppModule as ModuleInfo
import okhttp3.CacheControl
import androidx.core.os.HandlerCompat
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.google.android.exoplayer2.upstream.Loader.Loadable
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import android.util.Log
import com.google.android.exoplayer2.util.Util
import events.FormResult
import reactive.EventSubject
import com.google.android.exoplayer2.C

class TaggedDelegate(value: Any?, val kind: Int) : ObjectConstructor<Any?>,
    ConsentInfoCallback, Loader.Callback<Loadable>, Supplier<Any?>, Function<Any?, Any?> {

    /**
     * Only the one-argument constructor replaces this after construction; every other caller sees
     * the constructor argument.
     */
    var value: Any? = value
        private set

    override fun onConsentInfoUpdateFailure(error: FormError) {
        (value as EventSubject).onNext(FormResult(3, error))
    }

    /**
     * Builds an empty EnumSet from a type such as EnumSet<Foo>. A raw EnumSet type, or one whose
     * argument is a type variable rather than a Class, throws JsonIOException.
     */
    override fun construct(): Any {
        val setType = value as Type
        if (setType !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + setType.toString())
        }
        val type = setType.actualTypeArguments[0]
        if (type !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + setType.toString())
        }
        // The element type is only known at runtime, so the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(type as Class<Nothing>)
    }

    override fun onLoadCanceled(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean
    ) {
        onLoadCanceled2(loadable, elapsedRealtimeMs, loadDurationMs, released)
    }

    override fun onLoadCompleted(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {
        onLoadCompleted2(loadable, elapsedRealtimeMs, loadDurationMs)
    }

    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): Loader.LoadErrorAction {
        return onLoadError2(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount)
    }

    /**
     * Kind 4 returns the application context after passing it to LocaleHelper.checkNotNull. Kind 5
     * returns a new AppHelper. Any other kind expects a Supplier of a CacheControl and wraps the
     * CacheControl it yields.
     */
    override fun get(): Any {
        return when(kind) {
            4 -> {
                val application = (value as ApplicationHolder).application as Application
                val applicationContext = application.applicationContext
                LocaleHelper.checkNotNull(applicationContext)
                applicationContext
            }
            5 -> {
                (value as ModuleInfo)
                AppHelper(5)
            }
            else -> {
                val control = (value as Supplier<*>).get() as CacheControl
                CacheControlHolder(control)
            }
        }
    }

    /**
     * The value here is the function given to the single-function constructor, which sets kind 9.
     */
    override fun apply(obj: Any?): Any? = (value as (Any?) -> Any?)(obj)

    constructor(kind: Int) : this(null, kind) {
        when(kind) {
            // This map keeps insertion order, and removeEldestEntry evicts once the size exceeds
            // 4, so putting a fifth key drops the oldest inserted one.
            7 -> value = object : LinkedHashMap<Any, Any>(5, 1f, false) {
                override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any, Any>?) = size > 4
            }
            8 -> value = LinkedHashMap<Any, Any>()
            else -> {
                val looper = Looper.getMainLooper()
                // From API 28, HandlerCompat builds an asynchronous Handler directly. Below that,
                // the three-argument Handler constructor is called reflectively with async set to
                // true, and a plain synchronous Handler is used if that constructor cannot be
                // reached.
                this.value = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerCompat.createAsync(looper)
                } else {
                    try {
                        val cs = arrayOf(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                        Handler::class.java.getDeclaredConstructor(*cs)
                            .newInstance(looper, null, java.lang.Boolean.TRUE)
                    } catch (e: IllegalAccessException) {
                        Handler(looper)
                    } catch (e: InstantiationException) {
                        Handler(looper)
                    } catch (e: NoSuchMethodException) {
                        Handler(looper)
                    } catch (e: InvocationTargetException) {
                        // Exceptions thrown inside the reflected constructor are unwrapped so that
                        // runtime exceptions and errors surface unchanged, while checked causes
                        // are wrapped.
                        when (val cause = e.cause) {
                            is RuntimeException -> throw cause
                            is Error -> throw cause
                            else -> throw RuntimeException(cause)
                        }
                    }
                }
            }
        }
    }

    /**
     * The module argument is not stored; only the provider becomes the value.
     */
    constructor(module: ModuleInfo, provider: Supplier<*>, kind: Int) : this(provider, kind)

    constructor(function: (Any?) -> Any?) : this(function, 9)

    /**
     * Groups migrations as startVersion to a TreeMap of endVersion to migration. A second
     * migration with the same start and end versions replaces the first.
     */
    fun addMigrations(vararg migrations: Migration) {
        var position = 0
        while (position < migrations.size) {
            val migration = migrations[position]
            val key = migration.startVersion
            val next = migration.endVersion
            val value = this.value as LinkedHashMap<Any, Any>
            var targetMap = value[key] as TreeMap<Any, Any>?
            if (targetMap == null) {
                targetMap = TreeMap()
                value[key] = targetMap
            }
            if (targetMap.containsKey(next)) {
                Objects.toString(targetMap[next])
                migration.toString()
            }
            targetMap[next] = migration
            position++
        }
    }

    private fun onLoadCanceled2(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean
    ) {
        loadable as ParsingLoadable<*>
        (value as DashMediaSource).onLoadCanceled(loadable)
    }

    private fun onLoadCompleted2(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {
        loadable as ParsingLoadable<*>
        val value = value as DashMediaSource

        val loadTaskId = loadable.loadTaskId
        val uri = loadable.uri
        val loadEventInfo = LoadEventInfo(loadTaskId, loadable.dataSpec, uri, loadable.responseHeaders, elapsedRealtimeMs, loadDurationMs, loadable.bytesLoaded())
        value.eventDispatcher.loadCompleted(loadEventInfo, loadable.type)
        val dashManifest = loadable.result as DashManifest
        val previousLength = if (value.manifest == null) 0 else value.manifest!!.periodCount
        val firstPeriodStartMs = dashManifest.getPeriod(0).startMs
        var periodIndex = 0
        // Counts the leading periods of the old manifest that start before the new manifest's
        // first period. With old starts of 0, 10000 and 20000 ms and a new first start of 10000,
        // periodIndex becomes 1.
        while (periodIndex < previousLength && value.manifest!!.getPeriod(periodIndex).startMs < firstPeriodStartMs) {
            periodIndex++
        }

        // The labelled do-while(false) runs once, so the break skips the stale handling and falls
        // through to accepting the manifest.
        continun@
        do {
            if (dashManifest.dynamic) {
                // A dynamic manifest is accepted only if it still holds every old period from
                // periodIndex on and, when an expiry publish time is set, was published after it.
                // The publish time is scaled from milliseconds to microseconds to compare.
                if (previousLength - periodIndex <= dashManifest.periodCount) {
                    val expiredPublishTimeUs = value.expiredManifestPublishTimeUs
                    if (expiredPublishTimeUs == C.TIME_UNSET || dashManifest.publishTimeMs * 1000L > expiredPublishTimeUs) {
                        value.staleManifestReloadAttempt = 0
                        break@continun
                    }
                }
                val attemptNumber: Int = value.staleManifestReloadAttempt
                value.staleManifestReloadAttempt = attemptNumber + 1
                if (attemptNumber < value.loadErrorHandlingPolicy.getMinimumLoadableRetryCount(loadable.type)) {
                    // The delay uses the attempt count before the increment: 0 ms on the first
                    // stale retry, then 1000 ms, rising to a cap of 5000 ms from the sixth retry
                    // on.
                    val delayMs = Math.min((value.staleManifestReloadAttempt - 1) * 1000, 5000).toLong()
                    value.handler.postDelayed(value.refreshManifestRunnable, delayMs)
                    return
                }
                // After the retry allowance is used up, the old manifest is kept and the error is
                // recorded instead.
                value.manifestLoadError = DashManifestStaleException()
                return
            }
        } while (false)

        value.manifest = dashManifest
        val wasLive = value.isLive
        // Live status can only stay true or turn false here; a manifest never turns a non-live
        // source live.
        value.isLive = dashManifest.dynamic && wasLive
        // The start time is derived as the load's end time minus its duration.
        value.manifestLoadStartMs = elapsedRealtimeMs - loadDurationMs
        value.manifestLoadEndMs = elapsedRealtimeMs
        synchronized(value.manifestUriLock) {
            // The URI is updated only when the loaded spec holds the same instance as the current
            // manifest URI. It then moves to the manifest's own location, or else to the loaded
            // URI.
            if (loadable.dataSpec.uri === value.manifestUri) {
                val newLocation = value.manifest!!.location
                value.manifestUri = newLocation ?: loadable.uri
            }
        }
        // On the first manifest only, a dynamic stream must learn the server clock offset before
        // processing; a static one is processed at once.
        if (previousLength == 0) {
            if (value.manifest!!.dynamic) {
                val utcTiming = value.manifest!!.utcTiming
                if (utcTiming != null) {
                    val scheme = utcTiming.schemeIdUri
                    if (!Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014") && !Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                        // The HTTP schemes start a separate timing load of type 5 with
                        // ManifestCallback and a minimum retry count of 1, then report the load as
                        // started.
                        if (Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                            val parsingLoadable =
                                ParsingLoadable(value.manifestDataSourceFactory, Uri.parse(utcTiming.value), 5, IsoUtcTimingParser())
                            val callback = ManifestCallback(value)
                            val startedMs = value.manifestLoader.startLoading(parsingLoadable, callback, 1)
                            val dataSpec = parsingLoadable.dataSpec
                            value.eventDispatcher.loadStarted(LoadEventInfo(parsingLoadable.loadTaskId, dataSpec, startedMs), parsingLoadable.type, -1, null, 0, null,
                                C.TIME_UNSET, C.TIME_UNSET)
                        } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                            val parsingLoadable2 =
                                ParsingLoadable(value.manifestDataSourceFactory, Uri.parse(utcTiming.value), 5, XsDateUtcTimingParser())
                            val callback2 = ManifestCallback(value)
                            val startedMs2 = value.manifestLoader.startLoading(parsingLoadable2, callback2, 1)
                            val dataSpec2 = parsingLoadable2.dataSpec
                            value.eventDispatcher.loadStarted(LoadEventInfo(parsingLoadable2.loadTaskId, dataSpec2, startedMs2), parsingLoadable2.type, -1, null, 0, null,
                                C.TIME_UNSET, C.TIME_UNSET)
                        } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                            value.startUtcTimingLoad()
                        } else {
                            Log.w("Failed to resolve time offset.", IOException("Unsupported UTC timing scheme"))
                            value.processManifest(true)
                        }
                    } else {
                        try {
                            // Direct schemes carry the time inline, so the offset is the parsed
                            // server time minus the local time when the load ended. A parse
                            // failure still processes the manifest without an offset.
                            value.elapsedRealtimeOffsetMs =
                                Util.parseXsDateTime(utcTiming.value) - value.manifestLoadEndMs
                            value.processManifest(true)
                        } catch (e: ParserException) {
                            Log.w("Failed to resolve time offset.", e)
                            value.processManifest(true)
                        }
                    }
                } else {
                    // A dynamic manifest with no timing element falls back to startUtcTimingLoad.
                    value.startUtcTimingLoad()
                }
            } else {
                value.processManifest(true)
            }
        } else {
            // On a refresh, the shift grows by the number of leading periods dropped, so earlier
            // period indices stay consistent.
            value.periodIndexShift += periodIndex
            value.processManifest(true)
        }
    }

    private fun onLoadError2(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): Loader.LoadErrorAction {
        loadable as ParsingLoadable<*>
        val value = value as DashMediaSource

        val loadTaskId = loadable.loadTaskId
        val uri = loadable.uri
        val loadEventInfo = LoadEventInfo(loadTaskId, loadable.dataSpec, uri, loadable.responseHeaders, elapsedRealtimeMs, loadDurationMs, loadable.bytesLoaded())
        val type = loadable.type
        val retryAfterMs: Long
        // Parse errors, missing files, bad response codes and unrecognised formats are fatal.
        // Other errors retry after min((errorCount - 1) * 1000, 5000) ms: 0 ms on the first error,
        // 2000 ms on the third and 5000 ms from the sixth on.
        retryAfterMs = if (error is ParserException ||
            error is FileNotFoundException ||
            error is InvalidResponseCodeException ||
            error is UnrecognizedInputFormatException
        ) {
            C.TIME_UNSET
        } else {
            Math.min((errorCount - 1) * 1000, 5000).toLong()
        }
        val action = if (retryAfterMs == C.TIME_UNSET) {
            Loader.DONT_RETRY_FATAL
        } else {
            Loader.createRetryAction(false, retryAfterMs)
        }
        // The error is reported as final only when no retry follows.
        val shouldFinish = !action.isRetry
        value.eventDispatcher.loadError(loadEventInfo, type, error, shouldFinish)
        return action
    }
}
