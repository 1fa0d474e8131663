/*
 * Adapts one wrapped object to many callback interfaces (permissions, RxJava functions, predicates
 * and single sources, ExoPlayer listener events, Guava supplier, OkHttp listener factory, future
 * resolver), so one class can stand in wherever any of them is expected. The constructor fixes the
 * wrapped object and a numeric kind. Each interface method casts the wrapped object to the type it
 * needs and forwards the call; some methods branch on kind, others ignore it. A mismatch between
 * kind, wrapped object and argument surfaces as a ClassCastException at call time.
 */
package app.adapter

import android.content.ClipData
import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.concurrent.futures.CallbackToFutureAdapter
import io.reactivex.internal.util.ExceptionHelper
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.hjq.permissions.OnPermissionCallback
import dv.ixvevan.strong.settings.fragment.BookmarkSettingsFragment
import kotlinx.coroutines.Deferred as c0_2
import hosts.HostsData
import hosts.HostsDataSource
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlin.Pair
import o6.x_2
import okhttp3.Call
import okhttp3.EventListener
import parser.HostsParser

/**
 * Single adapter whose behaviour is selected by [kind]; [delegate] holds the wrapped object.
 */
class DispatchAdapter(
    @JvmField
    val delegate: Any?,
    @JvmField
    val kind: Int,
) :
    OnPermissionCallback,
    io.reactivex.functions.Function<Any, Any?>,
    ListenerSet.Event<Any>,
    com.google.common.base.Supplier<Any?>,
    ListenerSet.IterationFinishedEvent<Any>,
    EventListener.Factory,
    CallbackToFutureAdapter.Resolver<Any?>,
    io.reactivex.functions.Predicate<Any>,
    io.reactivex.SingleOnSubscribe<Any?> {

    /**
     * Kind 3 pushes the stored metadata to one Player.Listener. Every other kind treats the
     * argument as a Throwable and throws what ExceptionHelper.wrapOrThrow gives back, so a checked
     * exception leaves wrapped in a RuntimeException; a non-Throwable argument fails the cast
     * instead.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            3 -> {
                delegate as MediaMetadata
                p1 as Player.Listener
                p1.onMediaMetadataChanged(delegate)
            }

            else -> throw ExceptionHelper.wrapOrThrow(p1 as Throwable)
        }
    }

    /**
     * Both branches do the same work: the wrapped Kotlin function is run on the value and its
     * result must be a Boolean, or the cast throws.
     */
    override fun test(t: Any): Boolean {
        when (kind) {
            14 -> {
                val predicate = delegate as (Any) -> Any?
                return predicate.invoke(t!!) as Boolean
            }

            else -> {
                val predicate = delegate as (Any) -> Any?
                return predicate.invoke(t!!) as Boolean
            }
        }
    }

    /**
     * Every kind runs the wrapped function on the input; kind only picks the type the result is
     * cast to. The casts are to nullable types, so a null result passes through unchanged, while a
     * result of the wrong type throws ClassCastException.
     */
    override fun apply(p1: Any): Any? {
        when (kind) {
            1 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as List<*>?
            }

            2 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as io.reactivex.SingleSource<*>?
            }

            11 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as io.reactivex.MaybeSource<*>?
            }

            12 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as io.reactivex.SingleSource<*>?
            }

            13 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as io.reactivex.MaybeSource<*>?
            }

            16 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as io.reactivex.CompletableSource?
            }

            17 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as HashSet<*>?
            }

            18 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as io.reactivex.CompletableSource?
            }

            19 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as io.reactivex.SingleSource<*>?
            }

            20 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as Pair<*, *>?
            }

            21 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as List<*>?
            }

            22 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as Pair<*, *>?
            }

            23 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as Iterable<*>?
            }

            // Kind 24 casts to Any?, so it accepts whatever the function returns.
            24 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as Any?
            }

            25 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as String?
            }

            26 -> {
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as Pair<*, *>?
            }

            else -> {
                // Any kind not listed above, such as 5 or 6, expects a String result.
                val function = delegate as (Any) -> Any?
                return function.invoke(p1!!) as String?
            }
        }
    }

    @Throws(IOException::class)
    override fun subscribe(emitter: io.reactivex.SingleEmitter<Any?>) {
        when (kind) {
            28 -> {
                delegate as HostsDataSource
                val logger = delegate.logger
                // The name is resolved against the root of the APK's assets folder.
                val inputStream = (delegate.source as AssetManager).open("hosts.txt")
                val bufferedReader = InputStreamReader(inputStream)
                // The parser gets the data source's own logger, so parse messages and the count
                // below share one log.
                val domains = HostsParser(logger).parse(bufferedReader)
                logger.log("AssetsHostsDataSource", "Loaded ${domains.size} domains")
                emitter.onSuccess(HostsData(domains))
            }

            else -> {
                delegate as HostsDataSource
                val logger = delegate.logger
                val inputStream = FileInputStream(delegate.source as File)
                val bufferedReader = InputStreamReader(inputStream)
                val domains = HostsParser(logger).parse(bufferedReader)
                logger.log("FileHostsDataSource", "Loaded ${domains.size} domains")
                emitter.onSuccess(HostsData(domains))
            }
        }
    }

    /**
     * Bridges a coroutine Deferred to a ListenableFuture completer. When the Deferred finishes, a
     * null cause means success and its value is copied over, a CancellationException cancels the
     * future, and any other cause fails it.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred = delegate as c0_2<*>
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                null -> completer.set(deferred.getCompleted())
                is java.util.concurrent.CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        // The returned object is only a label used in the future's toString.
        return "Deferred.asListenableFuture"
    }

    /**
     * The call is ignored: every call gets the same wrapped EventListener instance.
     */
    override fun create(call: Call): EventListener {
        return delegate as EventListener
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and offers it to the
     * wrapped text field. It returns true only when the field takes all of it.
     */
    fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = delegate as AppCompatEditText
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // Bit 1 asks for read permission on the content URI.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                // If the read grant can't be obtained, the content is refused here rather than
                // passed on with a URI the receiver can't open.
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val parcelable = inputContentInfo.unwrap() as Parcelable
            // The caller's bundle is copied rather than edited; a null one becomes a new, empty
            // bundle.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val contentInfo = inputContentInfo
        val data = ClipData(contentInfo.description, ClipData.Item(contentInfo.contentUri))
        val builder: ContentInfoCompat.Builder
        if (sdkInt >= 31) {
            // 2 is ContentInfoCompat's input-method source constant.
            builder = ContentInfoCompat.Builder(data, 2)
        } else {
            val compatBuilder = ContentInfoCompat.Builder(data, 2)
            builder = compatBuilder
        }
        builder.setLinkUri(contentInfo.linkUri)
        builder.setExtras(extras)
        // performReceiveContent returns the part nobody consumed, so null means the content was
        // fully handled.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Supplier view: each call casts the wrapped object to x_2 and reads y again, with no caching.
     */
    override fun get(): Any? {
        return (delegate as x_2).y
    }

    /**
     * The player argument is not stored; kind 6 is fixed.
     */
    constructor(collector: DefaultAnalyticsCollector?, extra: Player?) : this(collector, 6)

    /**
     * Only the list is kept, as the wrapped object, with kind 5; the event time is discarded.
     */
    constructor(o: AnalyticsListener.EventTime?, s: List<*>?) : this(s, 5)

    /**
     * Runs after a batch of listener events: it builds the Events bundle an AnalyticsListener
     * expects and calls onEvents with the collector's player. For flags {3, 7} the array gets keys
     * 3 and 7, each mapped to the collector's stored EventTime for that event.
     */
    override fun invoke(t: Any, appSessionDto: FlagSet) {
        val manufacturers = appSessionDto
        delegate as DefaultAnalyticsCollector
        // The collector's event times and player are private: read through reflection.
        val platforms = DefaultAnalyticsCollector::class.java.getDeclaredField("eventTimes").also { it.isAccessible = true }.get(delegate) as SparseArray<*>
        val i: SparseArray<AnalyticsListener.EventTime> = SparseArray(manufacturers.size())
        // FlagSet.get(index) gives the index-th flag that is set, not a boolean. A flag with no
        // stored EventTime fails the non-null assertion with a NullPointerException.
        for (index in 0 until manufacturers.size()) {
            val key = appSessionDto.get(index)
            val clientStats = platforms.get(key) as AnalyticsListener.EventTime?
            i.append(key, clientStats!!)
        }
        val player = DefaultAnalyticsCollector::class.java.getDeclaredField("player").also { it.isAccessible = true }.get(delegate) as Player
        (t as AnalyticsListener).onEvents(player, AnalyticsListener.Events(manufacturers, i))
    }

    /**
     * Neither the list nor allGranted is checked. The fragment is told permissions were granted
     * even when only some were.
     */
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        delegate as BookmarkSettingsFragment
        delegate.onPermissionsGranted(null)
    }
}
