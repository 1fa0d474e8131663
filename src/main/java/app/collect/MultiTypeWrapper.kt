package app.collect

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.s0_2
import androidx.coordinatorlayout.widget.h_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.b0_2
import androidx.lifecycle.c0_2
import bitmapdecode.BitmapEncoder
import bitmapdecode.BitmapResource
import bitmapdecode.BufferedImageStream
import bitmapdecode.DecodeCallbacks
import bitmapdecode.DrawableResource
import bitmappool.BitmapStore
import bytes.ByteSequence
import bytes.SegmentBuffer
import bytes.SelectOptions
import bytes.SelectOptionsFactory
import cache.CacheSource
import checks.NullChecks
import cli.CliOption
import cli.OptionSet
import com.bumptech.glide.e_2
import com.google.android.gms.internal.consent_sdk.zza
import consent.ConsentUpdateListener
import app.core2.MediaEventHandler as FormLoadedHandler
import disposable.DisposableHandle
import disposal.DisposableSlots
import dv.ixvevan.strong.browser.activity.SplashActivity
import encoding.ResourceEncoder
import encoding.ResourceOptions
import executors.MainThreadExecutor
import executors.TaskExecutorHolder
import app.dispatch3.TaggedWrapper as FormErrorHandler
import functions.ValueConsumer
import functions.ValueMapper
import futures.SettableResult
import headerdecode.HeaderDecodedListener
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Matcher
import jsonwriter.JsonEscapes
import kotlin.text.MatchResult
import linked.LinkedNode
import manifest.FilterableManifest
import operators.DisposableSlot
import pager.PagerAdapter
import queue.ElementQueue
import reactive.MaybeResultObserver
import reactive.SingleResultObserver
import resources.ResourceHandle
import single.PeekSingle
import streams.ExceptionCatchingStream
import upstream.SourceInputStream
import upstream.StreamParser
import work.FailureState
import work.Operation
import work.SuccessState
import workstate.OperationState

open class MultiTypeWrapper : MatchResult, SingleResultObserver, MaybeResultObserver, ResourceEncoder,
    DecodeCallbacks, StreamParser, ElementQueue, Operation, ConsentUpdateListener
{
    val type: Int
    var first: Any? = null
    var second: Any? = null

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    companion object {
        @JvmStatic
        fun spaces(n: Int): String {
            // n must be non-negative, because the capacity constructor throws for a negative size;
            // 0 gives "".
            val s = StringBuffer(n)
            for (ix in 0.until(n)) s.append(' ')
            return s.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedWebp(
            source: ImageDecoder.Source,
            w: Int, h: Int,
            options: ResourceOptions
        ): DrawableResource {
            val listener = HeaderDecodedListener(w, h, options)
            val drawable = ImageDecoder.decodeDrawable(source, listener)
            // Anything other than an animated drawable is rejected, so callers always get one that
            // can play.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated webp, failing: $drawable")
            }
            return DrawableResource(drawable, 2)
        }

        /**
         * Returns the position at which the line should be broken, or -1 if no break is needed.
         * Lines are wrapped at 74 chars; if no whitespace is present for wrapping, then the line
         * length will exceed 74 chars.
         */
        @JvmStatic
        fun findLineBreak(line: String): Int {
            // A newline or tab within the first 74 chars wins, and the break goes just after it.
            // For example, "ab\tcd" gives 3.
            var index = line.indexOf('\n', 0)
            var pos = 74
            if (index == -1 || index > 74) {
                index = line.indexOf('\t', 0)
                if (index == -1 || index > 74) {
                    // Only lines longer than 74 chars are wrapped, so get(74) below is always in
                    // range.
                    if (74 < line.length) {
                        var back = 74
                        while (back >= 0) {
                            val c: Char = line.get(back)
                            if (c == ' ' || c == '\n' || c == '\r') {
                                break
                            }
                            back--
                        }
                        // A space at index 0 is not used as a break, since it would leave an empty
                        // first line. For a 100-char line whose last space before column 74 is at
                        // 60, this returns 60.
                        if (back > 0) {
                            return back
                        }

                        // no whitespace before the limit, so look for the first one after it
                        while (pos < line.length) {
                            val c: Char = line.get(pos)
                            if (c == ' ' || c == '\n' || c == '\r') {
                                break
                            }
                            pos++
                        }
                        // -1 means no whitespace exists anywhere past the limit, so the line stays
                        // whole.
                        return if (pos == line.length) -1 else pos
                    }
                    return -1
                }
            }
            // skip +1 so we can be sure to skip past the delimiter
            return index + 1
        }

        @JvmStatic
        fun ofEscapedStrings(vararg strs: String): MultiTypeWrapper {
            return try {
                // Each string becomes its JSON-escaped form plus a closing quote. For example, a"b
                // becomes the bytes a\"b".
                val encoded = arrayOfNulls<ByteSequence>(strs.size)
                val buffer = SegmentBuffer()
                for (i in strs.indices) {
                    val value = strs[i]
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    buffer.writeByte(34)
                    val length = value.length
                    var last = 0
                    for (j in 0 until length) {
                        val c = value[j]
                        val replacement: String?
                        if (c < '\u0080') {
                            replacement = replacements[c.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Unescaped runs are copied in one range write instead of char by char.
                        if (last < j) {
                            buffer.writeUtf8Range(last, j, value)
                        }
                        buffer.writeUtf8(replacement)
                        last = j + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8Range(last, length, value)
                    }
                    buffer.writeByte(34)
                    // drop the leading quote so only the escaped name and closing quote remain
                    buffer.readByte()
                    // Reading the whole size empties the buffer, so it can be reused for the next
                    // string.
                    encoded[i] = buffer.readByteSequence(buffer.size)
                }
                val copy = strs.clone()
                val optionsMarker = SelectOptions.marker
                MultiTypeWrapper(
                    type = 16,
                    first = copy,
                    second = SelectOptionsFactory.of(encoded)
                )
            } catch (e: IOException) {
                // The buffer is only in memory, so an IOException here is not expected.
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun trimTrailingWhitespace(s: String?): String? {
            // Null and "" come back unchanged; an all-whitespace string becomes "".
            if (s != null && s.length != 0) {
                var len = s.length
                while (len > 0 && Character.isWhitespace(s.get(len - 1))) {
                    --len
                }
                return s.substring(0, len)
            }
            return s
        }
    }

    override fun onSubscribe(disposable: DisposableHandle) {
        when (type) {
            // The type chosen by the constructor decides whether first or second holds the
            // downstream target.
            3 -> DisposableSlots.setSlot(first as DisposableSlot, disposable)
            4 -> DisposableSlots.replaceSlot(second as DisposableSlot, disposable)
            11 -> (first as SingleResultObserver).onSubscribe(disposable)
            12 -> DisposableSlots.setSlot(first as DisposableSlot, disposable)
            13 -> DisposableSlots.setSlot(first as DisposableSlot, disposable)
            else -> (first as SingleResultObserver).onSubscribe(disposable)
        }
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, options: SourceInputStream): Any? {
        val manifest = (first as StreamParser).parse(uri, options) as FilterableManifest
        @Suppress("UNCHECKED_CAST")
        val elements = second as List<Any?>
        // An empty element list keeps the full manifest; otherwise only the listed elements are
        // kept.
        return if (elements.isEmpty()) manifest
            else manifest.copy(elements) as FilterableManifest
    }

    override fun clear() {
        when (type) {
            10 -> {
                first = null
                second = null
            }
            else -> {
                // Drains by polling until the queue reports empty or poll yields nothing.
                while (poll() != null && !isEmpty()) {
                    // Do nothing.
                }
            }
        }
    }

    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        // Built once from first and cached in second. Later changes to first are not seen. The
        // lock keeps two callers from building it at the same time.
        if (second == null) {
            @Suppress("UNCHECKED_CAST")
            val map = first as HashMap<Any?, Any?>
            second = Collections.unmodifiableMap(HashMap(map))
        }
        return second as Map<*, *>
    }

    override fun onDecodeComplete(result: Bitmap?, pool: BitmapStore) {
        val throwable = (second as ExceptionCatchingStream).exception
        if (throwable != null) {
            // Hand the decoded bitmap back to the pool before rethrowing the stream's error.
            if (result != null) {
                // Returning the bitmap to the pool keeps it from leaking when the decode is
                // failed.
                pool.put(result)
            }
            throw throwable
        }
    }

    // Head and tail point to the same sentinel node exactly when no element is linked.
    override fun isEmpty(): Boolean =
        (second as AtomicReference<*>).get() === (first as AtomicReference<*>).get()

    override fun onObtainBounds() {
        val stream = first as BufferedImageStream
        synchronized(stream) {
            // Under the stream's lock, the mark limit is raised to cover everything buffered so
            // far.
            stream.markLimit = stream.buffer.size
        }
    }

    open fun printWordWrapped(pw: PrintWriter, options: OptionSet) {
        // format the lines before display
        val sb = StringBuffer()
        // first holds the separator written after each output line.
        val text = first as String
        val indent1 = spaces(1)
        val indent3 = spaces(3)
        val optList = ArrayList<StringBuffer>()
        val sorted = ArrayList<Any?>(options.optionMap.values)
        Collections.sort(sorted, second as h_2)
        // First pass: build each option label and track the widest one in column0. Descriptions
        // then start at column0 + 3.
        var column0 = 0
        for (item in sorted) {
            val option = item as CliOption
            val optBuf = StringBuffer(8)
            val opt = option.opt
            val longOpt = option.longOpt
            if (opt == null) {
                optBuf.append(indent1)
                optBuf.append("   --")
                optBuf.append(longOpt)
            } else {
                optBuf.append(indent1)
                optBuf.append('-')
                optBuf.append(option.opt)
                if (longOpt != null) {
                    optBuf.append(',')
                    optBuf.append("--")
                    optBuf.append(longOpt)
                }
            }
            val argCount = option.argCount
            if (argCount > 0 || argCount ==
                -2) {
                optBuf.append(" <")
                optBuf.append("arg")
                optBuf.append(">")
            }
            optList.add(optBuf)
            if (optBuf.length > column0) {
                column0 = optBuf.length
            }
        }

        val iterator = sorted.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val option = iterator.next() as CliOption
            val lbuf = StringBuffer(optList[index].toString())
            index++
            if (lbuf.length < column0) {
                // Pads shorter labels so all descriptions line up.
                lbuf.append(spaces(column0 - lbuf.length))
            }
            lbuf.append(indent3)
            var max = column0 + 3
            val description = option.description
            if (description != null) {
                lbuf.append(description)
            }
            var nextLineTab = lbuf.toString()
            var nextLineTabPos = findLineBreak(nextLineTab)
            if (nextLineTabPos != -1) {
                // write the first line
                sb.append(
                    trimTrailingWhitespace(
                        nextLineTab.substring(0, nextLineTabPos)
                    )
                )
                sb.append(text)

                // tab the string
                if (max >= 74) {
                    max = 1
                }
                val tabStr = spaces(max)
                do {
                    nextLineTab = StringBuffer().append(tabStr)
                        .append(nextLineTab.substring(nextLineTabPos).trim { it <= ' ' }).toString()
                    nextLineTabPos = findLineBreak(nextLineTab)
                    if (nextLineTabPos == -1) {
                        sb.append(nextLineTab)
                        break
                    }

                    // a long line whose only break sits at the indent is cut at column 74
                    if (nextLineTab.length > 74 &&
                        nextLineTabPos == max - 1
                    ) {
                        nextLineTabPos = 74
                    }

                    // write the extracted line to the buffer
                    val tmpStr = nextLineTab.substring(0, nextLineTabPos)
                    sb.append(trimTrailingWhitespace(tmpStr))
                    sb.append(text)
                } while (true)
            } else {
                sb.append(trimTrailingWhitespace(nextLineTab))
            }
            // No separator is written after the last option, because println ends the text.
            if (iterator.hasNext()) sb.append(text)
        }
        pw.println(sb.toString())
    }

    open fun onStateChanged(state: OperationState) {
        val lifecycle: b0_2 = first as c0_2
        val wasUnset: Boolean
        synchronized(lifecycle.a) {
            // The new state is recorded under lifecycle.a. The post below happens only when the
            // previous value was b0_2.k; otherwise the value is just replaced.
            wasUnset = lifecycle.f === b0_2.k
            lifecycle.f = state
        }
        if (wasUnset) {
            val holder = TaskExecutorHolder.getInstance()
            val postValue: s0_2 = lifecycle.j
            val mainExecutor = holder.delegate
            if (mainExecutor.mainHandler == null) {
                val lock = mainExecutor.lock
                // Checked again under the lock so that two threads can't both create the handler.
                synchronized(lock) {
                    if (mainExecutor.mainHandler == null) {
                        mainExecutor.mainHandler = MainThreadExecutor.createAsync(Looper.getMainLooper())
                    }
                }
            }
            mainExecutor.mainHandler.post(postValue)
        }
        // Only success and failure settle the future; any other state leaves it pending.
        when (state) {
            is SuccessState -> {
                @Suppress("UNCHECKED_CAST")
                val future = second as SettableResult<Any>
                future.set(state)
            }
            is FailureState -> {
                val result = state.throwable
                @Suppress("UNCHECKED_CAST")
                val future = second as SettableResult<Any>
                future.setException(result)
            }
        }
    }

    override fun offer(value: Any?): Boolean {
        // Null is reserved, since poll returns null to mean empty.
        if (value == null) {
            throw NullPointerException("Null is not a valid element")
        }
        val newNode = LinkedNode()
        newNode.value = value
        @Suppress("UNCHECKED_CAST")
        val prevNode = (first as AtomicReference<LinkedNode>).getAndSet(newNode)
        prevNode.lazySet(newNode)
        return true
    }

    override fun onComplete() {
        when (type) {
            4 -> (first as MaybeResultObserver).onComplete()
            else  -> (second as MaybeResultObserver).onComplete()
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = first as Activity
        zza.zza(activity).zzc().zzb(
            FormLoadedHandler(this, 0),
            FormErrorHandler(this, 3)
        )
    }

    override fun onError(e: Throwable) {
        when (type) {
            3 -> (second as MaybeResultObserver).onError(e)
            4 -> (first as MaybeResultObserver).onError(e)
            11 -> (first as SingleResultObserver).onError(e)
            12 -> (second as SingleResultObserver).onError(e)
            13 -> (second as MaybeResultObserver).onError(e)
            else  -> (first as SingleResultObserver).onError(e)
        }
    }

    override fun onSuccess(value: Any?) {
        when (type) {
            3 -> (second as MaybeResultObserver).onSuccess(value)
            4 -> (first as MaybeResultObserver).onSuccess(value)
            11 -> (first as SingleResultObserver).let {
                @Suppress("UNCHECKED_CAST")
                val consumer = (second as PeekSingle).consumer as ValueConsumer<Any?>
                // The consumer sees the value first. If it throws, only onError reaches the
                // observer.
                try {
                    consumer.accept(value)
                } catch (error: Throwable) {
                    e_2.D(error)
                    it.onError(error)
                    return
                }
                it.onSuccess(value)
            }
            12 -> (second as SingleResultObserver).onSuccess(value)
            13 -> (second as MaybeResultObserver).onSuccess(value)
            else  -> {
                // A mapper that throws or returns null is routed to onError, and onSuccess is
                // skipped.
                val v: Any? = try {
                    @Suppress("UNCHECKED_CAST")
                    (second as ValueMapper<Any?, Any?>)
                        .apply(value).apply {
                            NullChecks.requireNonNull(this, "The mapper function returned a null value.")
                        }
                } catch (error: Throwable) {
                    e_2.D(error)
                    this.onError(error)
                    return
                }
                (first as SingleResultObserver).onSuccess(v)
            }
        }
    }

    override fun poll(): Any? {
        @Suppress("UNCHECKED_CAST")
        val head = second as AtomicReference<LinkedNode>
        val first = head.get()
        val next = first.get()
        if (next != null) {
            // Copy the value that will be returned before dropping out the reference.
            val element = next.value
            // Make the next element the head, so GC always frees the current head.
            next.value = null
            head.lazySet(next)
            return element
        }
        @Suppress("UNCHECKED_CAST")
        if (first !==
            (this.first as AtomicReference<LinkedNode>).get()) {
            // Loop until non-null is reached.
            var next: LinkedNode? = null
            do { next = first.get() } while (next == null)
            val element = next.value
            // Make the next element the head, so GC always frees the current head.
            next.value = null
            head.lazySet(next)
            return element
        }
        return null
    }

    override fun encode(dataToEncode: Any?, file: File, options: ResourceOptions): Boolean {
        dataToEncode as ResourceHandle
        val drawable =
            dataToEncode.get() as BitmapDrawable
        val data =
            BitmapResource(drawable.bitmap, first as BitmapStore)
        return (second as BitmapEncoder).encode(
            data, file, options
        )
    }

    override fun getEncodeStrategy(options: ResourceOptions): Int =
        2

    constructor(type: Int, flag: Boolean) {
        // first and second stay null here.
        this.type = type
    }

    constructor(activity: SplashActivity) {
        type = 29
        first = activity.getSystemService("connectivity") as ConnectivityManager
    }

    constructor(source: PeekSingle, observer: SingleResultObserver) {
        type = 11
        second = source
        first = observer
    }

    constructor(source: CacheSource) {
        type = 5
        second = Collections.synchronizedMap(HashMap<Any?, Any?>())
        first = source
    }

    constructor(type: Int) {
        this.type = type
        when (type) {
            19 -> {
                // Head and tail both start on one empty sentinel node, so the queue begins empty
                // and poll returns null.
                val tail = AtomicReference<LinkedNode>()
                first = tail
                val head = AtomicReference<LinkedNode>()
                second = head
                val node = LinkedNode()
                head.lazySet(node)
                tail.getAndSet(node)
            }
            24 -> {
                first = c0_2()
                second = SettableResult<Any>()
                // Starting in progress sets the first state right away; the future stays unset
                // until success or failure.
                onStateChanged(Operation.IN_PROGRESS)
            }
            else -> {
                // An empty map, which getUnmodifiableMap snapshots later while second is still
                // null.
                first = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        type = 23
        first = cryptoInfo
        second = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    constructor(adapter: PagerAdapter, fragment: Fragment, container: FrameLayout) {
        type = 7
        first = fragment
        second = container
    }

    constructor(matcher: Matcher, input: CharSequence) {
        type = 1
        first = matcher
        second = kotlin.text.f_2(this)
    }
}
