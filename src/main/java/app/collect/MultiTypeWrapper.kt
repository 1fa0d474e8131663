/*
 * Bundles many unrelated roles into one class: each instance carries an integer type code plus two
 * untyped slots, first and second, whose contents depend on that code. Constructors set the code
 * and fill the slots, and every interface method casts the slots to what its role needs, so the
 * code and slot contents must match. Observer callbacks branch on the type code to find the
 * downstream observer and any Disposable holder. The linked queue, Operation and MatchResult roles
 * read the slots without branching. The companion adds standalone helpers for wrapping help text,
 * decoding animated WebP and building JSON-escaped name options.
 */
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bitmapdecode.DrawableResource
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.util.ExceptionCatchingInputStream
import okio.Buffer
import okio.ByteString
import okio.Options as SelectOptions
import io.reactivex.internal.functions.ObjectHelper
import cli.CliOption
import cli.OptionSet
import com.bumptech.glide.e_2
import com.google.android.gms.internal.consent_sdk.zza
import consent.ConsentUpdateListener
import app.core2.MediaEventHandler as FormLoadedHandler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import dv.ixvevan.strong.browser.activity.SplashActivity
import app.dispatch3.TaggedWrapper as FormErrorHandler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import headerdecode.HeaderDecodedListener
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Matcher
import jsonwriter.JsonEscapes
import kotlin.text.MatchResult
import linked.LinkedNode
import com.google.android.exoplayer2.offline.FilterableManifest
import com.google.android.exoplayer2.offline.StreamKey
import androidx.viewpager2.adapter.FragmentStateAdapter
import single.PeekSingle
import androidx.work.Operation

// The library types this merged holder implements or names (RxJava 2, Glide, WorkManager, ExoPlayer).
private typealias SingleResultObserver = io.reactivex.SingleObserver<Any?>
private typealias MaybeResultObserver = io.reactivex.MaybeObserver<Any?>
private typealias ResourceEncoder = com.bumptech.glide.load.ResourceEncoder<Any?>
private typealias ElementQueue = io.reactivex.internal.fuseable.SimplePlainQueue<Any?>
private typealias StreamParser = com.google.android.exoplayer2.upstream.ParsingLoadable.Parser<Any?>
/**
 * DisposableSlot is the holder that onSubscribe writes into through DisposableHelper for the types
 * that keep their upstream Disposable.
 */
private typealias DisposableSlot = AtomicReference<Disposable>
// unclear which library type; no caller constructs this kind (5)
private typealias CacheSource = Any

/**
 * Because the slots are read with unchecked casts, calling a method meant for another role fails
 * with a ClassCastException or a NullPointerException rather than a type error at compile time.
 */
open class MultiTypeWrapper : MatchResult, SingleResultObserver, MaybeResultObserver, ResourceEncoder,
    DecodeCallbacks, StreamParser, ElementQueue, Operation, ConsentUpdateListener
{
    // Fixed at construction and used as the routing key in onSubscribe, onError, onSuccess,
    // onComplete and clear.
    val type: Int
    // Meaning depends on type: for example, the queue tail for type 19, the downstream observer
    // for type 11, or the state LiveData for type 24.
    var first: Any? = null
    // The partner slot: for example, the queue head for type 19, the mapper Function for the
    // default observer route, or the cached unmodifiable map.
    var second: Any? = null

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    companion object {
        @JvmStatic
        fun spaces(n: Int): String {
            val s = StringBuffer(n)
            for (ix in 0.until(n)) s.append(' ')
            return s.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedWebp(
            source: ImageDecoder.Source,
            w: Int, h: Int,
            options: Options
        ): DrawableResource {
            // ImageDecoder.decodeDrawable calls this listener once the image header is read,
            // passing it the requested size and options.
            val listener = HeaderDecodedListener(w, h, options)
            val drawable = ImageDecoder.decodeDrawable(source, listener)
            // A still image decodes to a non-animated drawable, which is rejected with an
            // IOException instead of being returned.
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
            // A newline at or before index 74 wins: for "ab\ncd" the index is 2 and the method
            // returns 3, so the break falls just after the newline.
            var index = line.indexOf('\n', 0)
            var pos = 74
            if (index == -1 || index > 74) {
                // If no early newline is found, a tab at or before index 74 is treated the same
                // way.
                index = line.indexOf('\t', 0)
                if (index == -1 || index > 74) {
                    // A line of 74 characters or fewer with no early newline or tab needs no break
                    // and gets -1.
                    if (74 < line.length) {
                        // Scans backward from index 74 for a space, LF or CR; an 80-character line
                        // with its last such space at index 70 breaks at 70.
                        var back = 74
                        while (back >= 0) {
                            val c: Char = line.get(back)
                            if (c == ' ' || c == '\n' || c == '\r') {
                                break
                            }
                            back--
                        }
                        // A match at index 0 is not accepted, so a line whose only early
                        // whitespace is its first character falls through to the forward scan.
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
                        // Returns the first whitespace after index 74, or -1 when the rest of the
                        // line has none and the whole line must stay unbroken.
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
            // Writes each string as a JSON-quoted, escaped byte sequence, then builds an okio
            // Options set from them for byte-level name selection.
            return try {
                val encoded = arrayOfNulls<ByteString>(strs.size)
                val buffer = Buffer()
                for (i in strs.indices) {
                    val value = strs[i]
                    // Looked up by character code for characters below 0x80; a null entry means
                    // that character is copied unchanged.
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    // Byte 34 is the ASCII double quote that opens the quoted name.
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
                        // Writes the unescaped run since the last escape in one call: if only
                        // index 1 of "abc" needs escaping, this writes "a", then the replacement,
                        // and the tail writes "c".
                        if (last < j) {
                            buffer.writeUtf8(value, last, j)
                        }
                        buffer.writeUtf8(replacement)
                        last = j + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(value, last, length)
                    }
                    buffer.writeByte(34)
                    // drop the leading quote so only the escaped name and closing quote remain
                    buffer.readByte()
                    // Reads every remaining byte, which leaves the buffer empty for the next
                    // string; the stored bytes are the escaped name plus its closing quote.
                    encoded[i] = buffer.readByteString(buffer.size)
                }
                // The cloned names in first and the encoded entries in second share indexes, so a
                // selected index maps back to its plain string.
                val copy = strs.clone()
                MultiTypeWrapper(
                    type = 16,
                    first = copy,
                    second = SelectOptions.of(*encoded.requireNoNulls())
                )
            } catch (e: IOException) {
                // Any IOException is turned into an AssertionError, so callers handle no checked
                // exception.
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun trimTrailingWhitespace(s: String?): String? {
            // Null and empty input are returned as they are; "ab  " becomes "ab", and an
            // all-whitespace string becomes "".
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

    override fun onSubscribe(disposable: Disposable) {
        // Types 3, 12 and 13 keep the Disposable in their own slot through setOnce, which keeps
        // the first one set and disposes any later one; type 11 and the default route pass it to
        // the downstream observer.
        when (type) {
            3 -> DisposableHelper.setOnce(first as DisposableSlot, disposable)
            // replace swaps in the new Disposable without disposing the one it displaces.
            4 -> DisposableHelper.replace(second as DisposableSlot, disposable)
            11 -> (first as SingleResultObserver).onSubscribe(disposable)
            12 -> DisposableHelper.setOnce(first as DisposableSlot, disposable)
            13 -> DisposableHelper.setOnce(first as DisposableSlot, disposable)
            else -> (first as SingleResultObserver).onSubscribe(disposable)
        }
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, options: InputStream): Any {
        // Delegates parsing to the parser in first, then narrows the manifest to the stream keys
        // in second; an empty key list returns the whole manifest.
        val manifest = (first as StreamParser).parse(uri, options) as FilterableManifest<*>
        @Suppress("UNCHECKED_CAST")
        val elements = second as List<StreamKey>
        return if (elements.isEmpty()) manifest
            else manifest.copy(elements) as FilterableManifest<*>
    }

    override fun clear() {
        when (type) {
            // Type 10 just drops both slot references.
            10 -> {
                first = null
                second = null
            }
            else -> {
                while (poll() != null && !isEmpty()) {
                    // Do nothing.
                }
            }
        }
    }

    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (second == null) {
            @Suppress("UNCHECKED_CAST")
            val map = first as HashMap<Any?, Any?>
            second = Collections.unmodifiableMap(HashMap(map))
        }
        return second as Map<*, *>
    }

    override fun onDecodeComplete(pool: BitmapPool, result: Bitmap?) {
        // The stream in second records an exception thrown while it was read; with none recorded,
        // completion does nothing.
        val throwable = (second as ExceptionCatchingInputStream).exception
        if (throwable != null) {
            // Hand the decoded bitmap back to the pool before rethrowing the stream's error.
            if (result != null) {
                pool.put(result)
            }
            throw throwable
        }
    }

    // The queue is empty when head and tail refer to the same node, which is the sentinel set up
    // by the type 19 constructor.
    override fun isEmpty(): Boolean =
        (second as AtomicReference<*>).get() === (first as AtomicReference<*>).get()

    override fun onObtainBounds() {
        // Calls fixMarkLimit while holding the stream's own monitor.
        val stream = first as RecyclableBufferedInputStream
        synchronized(stream) {
            stream.fixMarkLimit()
        }
    }

    // Formats option help in two passes: the first builds each option label and finds the widest,
    // column0; the second pads every label to column0, adds three spaces and the description, and
    // wraps at column 74. first supplies the line separator and second the option order. With
    // labels " -a,--all" (9 chars) and "    --verbose <arg>" (19), column0 is 19 and descriptions
    // start at column 22.
    open fun printWordWrapped(pw: PrintWriter, options: OptionSet) {
        // format the lines before display
        val sb = StringBuffer()
        val text = first as String
        val indent1 = spaces(1)
        val indent3 = spaces(3)
        val optList = ArrayList<StringBuffer>()
        // Sorts a copy, so the option map itself is not reordered.
        val sorted = ArrayList<Any?>(options.optionMap.values)
        Collections.sort(sorted, second as Comparator<Any?>)
        var column0 = 0
        for (item in sorted) {
            val option = item as CliOption
            val optBuf = StringBuffer(8)
            val opt = option.opt
            val longOpt = option.longOpt
            // A long-only option gets three extra spaces, so for a one-character opt its "--"
            // starts at column 4, the same column as in " -x,--long".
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

        // The second pass walks the same sorted list, and index keeps optList in step with it.
        val iterator = sorted.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val option = iterator.next() as CliOption
            val lbuf = StringBuffer(optList[index].toString())
            index++
            if (lbuf.length < column0) {
                lbuf.append(spaces(column0 - lbuf.length))
            }
            lbuf.append(indent3)
            // max is the column where the description starts and where wrapped lines are indented
            // to.
            var max = column0 + 3
            val description = option.description
            if (description != null) {
                lbuf.append(description)
            }
            var nextLineTab = lbuf.toString()
            var nextLineTabPos = findLineBreak(nextLineTab)
            // -1 means the whole row is printed on one line, either because it fits or because it
            // has no whitespace to break at.
            if (nextLineTabPos != -1) {
                // write the first line
                sb.append(
                    trimTrailingWhitespace(
                        nextLineTab.substring(0, nextLineTabPos)
                    )
                )
                // The separator text from first ends each output line except the final one.
                sb.append(text)

                // tab the string
                if (max >= 74) {
                    // When the description column would reach 74, continuation lines are indented
                    // by a single space so text still has room.
                    max = 1
                }
                val tabStr = spaces(max)
                do {
                    // Each round drops what was already written, trims the rest at both ends, and
                    // indents it by tabStr before searching again.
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
            // Adds a separator between options but not after the last; println ends the whole
            // block.
            if (iterator.hasNext()) sb.append(text)
        }
        pw.println(sb.toString())
    }

    // Posts every state to the LiveData in first. SUCCESS completes the future in second with that
    // state, and FAILURE fails it with the state's throwable. Any other state, such as the
    // IN_PROGRESS posted at construction, only updates the LiveData.
    open fun onStateChanged(state: Operation.State) {
        // LiveData.postValue: the new state reaches observers on the main thread.
        @Suppress("UNCHECKED_CAST")
        (first as MutableLiveData<Operation.State>).postValue(state)
        when (state) {
            is Operation.State.SUCCESS -> {
                @Suppress("UNCHECKED_CAST")
                val future = second as SettableFuture<Any>
                future.set(state)
            }
            is Operation.State.FAILURE -> {
                val result = state.throwable
                @Suppress("UNCHECKED_CAST")
                val future = second as SettableFuture<Any>
                future.setException(result)
            }
        }
    }

    override fun offer(value: Any): Boolean {
        if (value == null) {
            throw NullPointerException("Null is not a valid element")
        }
        // Producer side of the linked queue: getAndSet moves the tail in first to the new node
        // atomically, so concurrent producers each receive a distinct predecessor. Linking that
        // predecessor happens afterward, which is why poll can see a moved tail before the link
        // exists.
        val newNode = LinkedNode()
        newNode.value = value
        @Suppress("UNCHECKED_CAST")
        val prevNode = (first as AtomicReference<LinkedNode>).getAndSet(newNode)
        prevNode.lazySet(newNode)
        return true
    }

    override fun onComplete() {
        when (type) {
            // Type 4 keeps its downstream observer in first; every other type keeps it in second.
            4 -> (first as MaybeResultObserver).onComplete()
            else  -> (second as MaybeResultObserver).onComplete()
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = first as Activity
        // Both callbacks are given this wrapper, each with its own integer tag.
        zza.zza(activity).zzc().zzb(
            FormLoadedHandler(this, 0),
            FormErrorHandler(this, 3)
        )
    }

    override fun onError(e: Throwable) {
        // The downstream observer sits in second for types 3, 12 and 13, whose first slot holds
        // the Disposable, and in first for types 4, 11 and the default route.
        when (type) {
            3 -> (second as MaybeResultObserver).onError(e)
            4 -> (first as MaybeResultObserver).onError(e)
            11 -> (first as SingleResultObserver).onError(e)
            12 -> (second as SingleResultObserver).onError(e)
            13 -> (second as MaybeResultObserver).onError(e)
            else  -> (first as SingleResultObserver).onError(e)
        }
    }

    override fun onSuccess(value: Any) {
        when (type) {
            3 -> (second as MaybeResultObserver).onSuccess(value)
            4 -> (first as MaybeResultObserver).onSuccess(value)
            // Type 11 runs the consumer from the PeekSingle on the value before forwarding it. If
            // the consumer throws, the error goes to the downstream onError and onSuccess is never
            // called.
            11 -> (first as SingleResultObserver).let {
                @Suppress("UNCHECKED_CAST")
                val consumer = (second as PeekSingle).consumer as Consumer<Any?>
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
                // Default route: applies the mapper Function in second. A thrown error, or a null
                // result rejected by requireNonNull, goes to this.onError, which for the default
                // type reaches the observer in first.
                val v: Any? = try {
                    @Suppress("UNCHECKED_CAST")
                    (second as Function<Any?, Any?>)
                        .apply(value).apply {
                            ObjectHelper.requireNonNull(this, "The mapper function returned a null value.")
                        }
                } catch (error: Throwable) {
                    e_2.D(error)
                    this.onError(error)
                    return
                }
                (first as SingleResultObserver).onSuccess(v!!)
            }
        }
    }

    override fun poll(): Any? {
        @Suppress("UNCHECKED_CAST")
        val head = second as AtomicReference<LinkedNode>
        val first = head.get()
        val next = first.get()
        // Fast path: the link is present, so its node becomes the new sentinel after its value is
        // taken.
        if (next != null) {
            // Copy the value that will be returned before dropping out the reference.
            val element = next.value
            // Make the next element the head, so GC always frees the current head.
            next.value = null
            head.lazySet(next)
            return element
        }
        // No link yet, but the head differs from the tail: a producer has swapped the tail and has
        // not linked it, so this waits for the link to appear.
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
        // Head equals tail, so the queue is empty and null is returned.
        return null
    }

    override fun encode(dataToEncode: Resource<Any?>, file: File, options: Options): Boolean {
        // Only a BitmapDrawable resource is accepted; its bitmap is wrapped with the pool from
        // first and written by the BitmapEncoder in second.
        val drawable =
            dataToEncode.get() as BitmapDrawable
        val data =
            BitmapResource(drawable.bitmap, first as BitmapPool)
        return (second as BitmapEncoder).encode(
            data, file, options
        )
    }

    // Reports TRANSFORMED for every options value.
    override fun getEncodeStrategy(options: Options): EncodeStrategy =
        EncodeStrategy.TRANSFORMED

    constructor(type: Int, flag: Boolean) {
        // Sets only the type code; both slots stay null.
        this.type = type
    }

    constructor(activity: SplashActivity) {
        type = 29
        // Type 29 stores the connectivity service in first; networkCallback fills second later.
        first = activity.getSystemService("connectivity") as ConnectivityManager
    }

    constructor(source: PeekSingle, observer: SingleResultObserver) {
        // Type 11 keeps the PeekSingle in second and the downstream observer in first, matching
        // the onSuccess and onError routes.
        type = 11
        second = source
        first = observer
    }

    constructor(source: CacheSource) {
        type = 5
        // Type 5 pairs the source in first with a synchronized empty map in second.
        second = Collections.synchronizedMap(HashMap<Any?, Any?>())
        first = source
    }

    constructor(type: Int) {
        this.type = type
        when (type) {
            // Type 19 points head and tail at one empty sentinel node, so isEmpty is true and poll
            // returns null until the first offer.
            19 -> {
                val tail = AtomicReference<LinkedNode>()
                first = tail
                val head = AtomicReference<LinkedNode>()
                second = head
                val node = LinkedNode()
                head.lazySet(node)
                tail.getAndSet(node)
            }
            24 -> {
                // Type 24 starts with IN_PROGRESS posted and the result future still pending.
                first = MutableLiveData<Operation.State>()
                second = SettableFuture.create<Any>()
                onStateChanged(Operation.IN_PROGRESS)
            }
            else -> {
                // All other codes get an empty HashMap in first, which getUnmodifiableMap
                // snapshots.
                first = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        type = 23
        first = cryptoInfo
        second = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    constructor(adapter: FragmentStateAdapter, fragment: Fragment, container: FrameLayout) {
        type = 7
        first = fragment
        second = container
    }

    constructor(matcher: Matcher, input: CharSequence) {
        // The matcher must already hold a match, because range, value and groups read start, end
        // and group, and a Matcher with no match throws IllegalStateException.
        type = 1
        first = matcher
        second = MatcherGroups(matcher)
        this.input = input
    }

    // Type 29 (splash network monitor): the connectivity service and the callback registered on it.
    var connectivityManager: Any?
        get() = first
        set(value) { first = value }

    var networkCallback: Any?
        get() = second
        set(value) { second = value }

    // SimplePlainQueue: two offers in a row.
    override fun offer(v1: Any, v2: Any): Boolean {
        // The two values go in through separate tail swaps, so another producer's element can land
        // between them.
        offer(v1)
        offer(v2)
        return true
    }

    // Operation (type 24): the state LiveData and the result future.
    @Suppress("UNCHECKED_CAST")
    override fun getState(): LiveData<Operation.State> = first as LiveData<Operation.State>

    @Suppress("UNCHECKED_CAST")
    override fun getResult(): ListenableFuture<Operation.State.SUCCESS> = second as ListenableFuture<Operation.State.SUCCESS>

    // MatchResult (type 1) over a java.util.regex.Matcher that has found a match in input.
    private var input: CharSequence? = null

    override val range: IntRange
        get() = (first as Matcher).let { it.start() until it.end() }

    override val value: String
        get() = (first as Matcher).group()

    override val groups: MatchGroupCollection
        get() = second as MatchGroupCollection

    override val groupValues: List<String>
        get() = (first as Matcher).let { m -> List(m.groupCount() + 1) { m.group(it) ?: "" } }

    override fun next(): MatchResult? {
        val matcher = first as Matcher
        val text = input ?: return null
        // An empty match moves the search one character on: an empty match at 3 searches again
        // from 4, and a start past the input length ends the sequence.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        if (nextIndex > text.length) return null
        // A fresh matcher is used, so this result's matcher keeps its current match.
        val nextMatcher = matcher.pattern().matcher(text)
        return if (nextMatcher.find(nextIndex)) MultiTypeWrapper(nextMatcher, text) else null
    }

    // Exposes groups 0 through groupCount, returning null for a group whose start is -1, meaning
    // it did not take part; an index past groupCount throws from the Matcher.
    private class MatcherGroups(val matcher: Matcher) : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
        override val size: Int
            get() = matcher.groupCount() + 1

        /**
         * Builds every MatchGroup eagerly before iterating.
         */
        override fun iterator(): Iterator<MatchGroup?> = (0 until size).map { get(it) }.iterator()

        override fun get(index: Int): MatchGroup? {
            val start = matcher.start(index)
            return if (start >= 0) MatchGroup(matcher.group(index), start until matcher.end(index)) else null
        }
    }
}
