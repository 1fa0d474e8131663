package app.permission

import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.Preconditions
import android.Manifest
import android.app.Activity
import android.content.Context.MODE_PRIVATE
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.ParcelFileDescriptor
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.google.android.gms.internal.ads.rz
import com.google.android.gms.measurement.internal.o
import com.google.android.gms.measurement.internal.p_2
import dv.ixvevan.strong.main.App
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import app.collect.ValueHolder
import n4.ImageInfoReader
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import holder.ValueHolder as EnhancedCleanup
import q6.MessageSink
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.solver.widgets.ConstraintWidget
import androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure
import app.guide.PermissionCallback
import exit.NormalExitCleanup as ContextBuilder

/**
 * Three untyped slots (permissionNeeded, permissionStatus, observers) hold different objects
 * depending on type, and each method casts them to what its branch expects. Type 8 tracks runtime
 * permissions, type 2 and the other image types read image headers, type 9 drives constraint
 * layout, and type 1 serves toString. Calling a method on an instance whose slots hold other
 * objects fails at the cast.
 */
class PermissionManager(
    @JvmField var permissionNeeded: Any?,
    @JvmField var permissionStatus: Any?,
    @JvmField var observers: Any?,
    @JvmField val type: Int
) : ImageInfoReader {
    companion object {
        @JvmField
        var instance: PermissionManager? = null

        /**
         * Builds the shared instance with type 8 on the first call and returns the same object
         * afterwards.
         */
        @JvmStatic
        fun getInstance(): PermissionManager {
            if (instance == null) {
                instance = PermissionManager(8)
            }
            return instance!!
        }

        @JvmStatic
        fun formatMessage(str: String, vararg arg: Any?) {
            // Locale.US keeps number and date formatting the same on every device locale.
            String.format(
                Locale.US, str,
                *arg
            )
        }
    }

    private fun initState() {
    }

    private fun clearState() {
        // nothing to clear
    }

    /**
     * Null observers are ignored. Calling this twice with one observer adds a second weak
     * reference, so results are reported to it twice. The weak reference lets a dropped callback
     * be collected; the result code removes cleared references later.
     */
    @Synchronized
    fun registerCallback(
        permissions: Array<String>,
        observer: PermissionCallback?
    ) {
        if (observer == null) return
        // Locks on the observer because onPermissionResult calls into it under the same lock.
        synchronized(observer) {
            Collections.addAll(observer.permissions, *permissions)
        }
        (observers as ArrayList<WeakReference<PermissionCallback>>).add(WeakReference(observer))
    }

    /**
     * Asks the parsers in list order and returns the first answer that is not UNKNOWN, or UNKNOWN
     * if none answers. Type 2 reads a ByteBuffer, and every other type reads the file descriptor.
     */
    override fun getImageType(): ImageHeaderParser.ImageType? {
        when (type) {
            2 -> {
                val parsers = permissionStatus as List<*>
                val data = permissionNeeded as ByteBuffer
                return ImageHeaderParserUtils.getType(
                    parsers as List<ImageHeaderParser>,
                    (data as Buffer).position(0) as ByteBuffer
                )
            }
            else -> {
                val parsers = permissionStatus as List<*>
                val rewinder = observers as ParcelFileDescriptorRewinder
                val pool = permissionNeeded as ArrayPool
                val size = parsers.size
                for (i in 0 until size) {
                    val parser = parsers[i] as ImageHeaderParser
                    var stream: RecyclableBufferedInputStream? = null
                    val imageType = try {
                        // Each parser gets a fresh stream over the descriptor rewound to byte 0,
                        // using the array pool for its buffer.
                        stream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.getType(stream)
                    } finally {
                        // Close errors are swallowed so they do not hide the parser's result. The
                        // descriptor is rewound again even if the parser threw, so the next reader
                        // starts at byte 0.
                        try {
                            stream?.close()
                        } catch (e: IOException) {
                        }
                        rewinder.rewindAndGet()
                    }
                    if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                        return imageType
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }

    /**
     * Orientation -1 means the parser could not tell, so the next one is tried. For example, with
     * parsers [A, B], if A returns -1 and B returns 6, the result is 6. Note that the pool sits in
     * observers for type 2 but in permissionNeeded otherwise.
     */
    override fun getOrientation(): Int {
        when (type) {
            2 -> {
                val parsers = permissionStatus as List<*>
                val data = permissionNeeded as ByteBuffer
                val buffer = (data as Buffer).position(0) as ByteBuffer?
                val pool = observers as ArrayPool
                // A null buffer after the rewind skips all parsers and gives -1.
                if (buffer != null) {
                    val size = parsers.size
                    for (i in 0 until size) {
                        val orientation = (parsers[i] as ImageHeaderParser).getOrientation(buffer, pool)
                        if (orientation != -1) {
                            return orientation
                        }
                    }
                    return -1
                }
                return -1
            }
            else -> {
                val parsers = permissionStatus as List<*>
                val rewinder = observers as ParcelFileDescriptorRewinder
                val pool = permissionNeeded as ArrayPool
                val size = parsers.size
                for (i in 0 until size) {
                    val parser = parsers[i] as ImageHeaderParser
                    var stream: RecyclableBufferedInputStream? = null
                    val orientation = try {
                        stream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.getOrientation(stream, pool)
                    } finally {
                        try {
                            stream?.close()
                        } catch (e: IOException) {
                        }
                        rewinder.rewindAndGet()
                    }
                    if (orientation != -1) {
                        return orientation
                    }
                }
                return -1
            }
        }
    }

    /**
     * Type 2 decodes from the buffer's start through a stream view. Other types decode straight
     * from the rewound descriptor. opts passes through unchanged.
     */
    override fun decodeBitmap(opts: BitmapFactory.Options?): Bitmap? {
        when (type) {
            2 -> {
                val data = permissionNeeded as ByteBuffer
                val buffer = (data as Buffer).position(0) as ByteBuffer
                return BitmapFactory.decodeStream(ByteBufferUtil.toStream(buffer), null, opts)
            }
            else -> return BitmapFactory.decodeFileDescriptor(
                (observers as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor,
                null,
                opts
            )
        }
    }

    override fun reset() {
    }

    /**
     * Loads the shared Measure object in permissionStatus with the widget's behaviours, current
     * size and strategy, then lets the measurer fill it. The measured size and baseline are copied
     * back onto the widget. Because one request object is reused, calls must not overlap.
     */
    fun measure(strategy: Int, widget: ConstraintWidget, measurer: BasicMeasure.Measurer): Boolean {
        val measureRequest = permissionStatus as BasicMeasure.Measure
        val behaviours = widget.mListDimensionBehaviors
        val matchConstraintDefaults = widget.mResolvedMatchConstraintDefault
        measureRequest.horizontalBehavior = behaviours[0]
        measureRequest.verticalBehavior = behaviours[1]
        measureRequest.horizontalDimension = widget.getWidth()
        measureRequest.verticalDimension = widget.getHeight()
        // Cleared first so that a true left by the previous widget is not returned for this one.
        measureRequest.measuredNeedsSolverPass = false
        measureRequest.measureStrategy = strategy
        val horizontalMatchConstraints = measureRequest.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatchConstraints = measureRequest.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalUseRatio = horizontalMatchConstraints && widget.mDimensionRatio > 0.0f
        val verticalUseRatio = verticalMatchConstraints && widget.mDimensionRatio > 0.0f
        // A dimension constrained by the ratio is measured as fixed
        if (horizontalUseRatio && matchConstraintDefaults[0] == 4) {
            measureRequest.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED
        }
        if (verticalUseRatio && matchConstraintDefaults[1] == 4) {
            measureRequest.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED
        }
        measurer.measure(widget, measureRequest)
        widget.setWidth(measureRequest.measuredWidth)
        widget.setHeight(measureRequest.measuredHeight)
        widget.setHasBaseline(measureRequest.measuredHasBaseline)
        widget.setBaselineDistance(measureRequest.measuredBaseline)
        // Resetting the strategy keeps this call's value from leaking into later uses of the
        // shared request.
        measureRequest.measureStrategy = 0
        return measureRequest.measuredNeedsSolverPass
    }

    /**
     * A null activity ends the call before the observer is registered. For each permission, one
     * not in the known set gets status 3 and one already granted gets 1. A denied one is queued
     * only if no request for it is pending; one that is pending gets no callback here.
     */
    @Synchronized
    fun requestPermissions(
        activity: Activity?,
        permissions: Array<String>,
        observer: PermissionCallback?
    ) {
        if (activity == null) return
        // Registering first means the observer is listed when onPermissionResult delivers the
        // dialog's answers.
        registerCallback(permissions, observer)

        val requestList = ArrayList<String>(permissions.size)
        // filter
        for (perm in permissions) {
            if (!(permissionStatus as HashSet<String?>).contains(perm)) {
                observer?.onStatus(3, perm)
                continue
            }

            val result = ContextCompat.checkSelfPermission(activity, perm)
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (!(permissionNeeded as HashSet<String?>).contains(perm)) {
                    requestList.add(perm)
                }
            } else {
                observer?.onStatus(1, perm)
            }
        }

        // With nothing to request, every answer was already given, so this observer's reference is
        // dropped along with any cleared ones.
        if (requestList.isEmpty()) {
            // drop this observer and any cleared references
            synchronized(this) {
                val itr = (observers as ArrayList<WeakReference<PermissionCallback?>>).iterator()
                while (itr.hasNext()) {
                    val ref = itr.next()
                    if (ref.get() === observer || ref.get() == null) {
                        itr.remove()
                    }
                }
            }
            return
        }

        val newPermissions = requestList.toTypedArray()
        (permissionNeeded as HashSet<String?>).addAll(requestList)
        ActivityCompat.requestPermissions(activity, newPermissions, 1)
    }


    /**
     * Sends every permission and result pair to each live observer, with status 1 for granted and
     * 2 otherwise. An observer is removed once it returns true, or if it was collected.
     * Afterwards, the reported permissions are taken out of the pending set.
     */
    @Synchronized
    fun onPermissionResult(
        permissions: Array<out String>,
        results: IntArray
    ) {
        var count = permissions.size
        // Only the pairs present in both arrays are used. For example, with 3 permissions and 2
        // results, count is 2.
        if (results.size < count) {
            count = results.size
        }
        val itr = (observers as ArrayList<WeakReference<PermissionCallback?>>).iterator()
        var i: Int
        while (true) {
            val hasNext = itr.hasNext()
            // i is reset before the exit check, so when the loop ends it is 0 and the final loop
            // clears every reported permission from pending.
            i = 0
            if (!hasNext) {
                break
            }
            val obs = itr.next().get()
            while (i < count) {
                if (obs != null) {
                    val permission = permissions[i]
                    val result = results[i]

                    // Uses the same lock as registerCallback, so the observer's list is not
                    // changed while it handles a status.
                    val ret = synchronized(obs) {
                        if (result == PackageManager.PERMISSION_GRANTED) obs.onStatus(
                            1,
                            permission
                        ) else
                            obs.onStatus(2, permission)
                    }

                    // Keep reporting to this observer while it returns false
                    if (!ret) {
                        // An observer that returns false for every pair leaves the inner loop with
                        // i equal to count and stays registered.
                        i++
                        continue
                    }
                }

                // Remove a cleared or finished observer
                itr.remove()
                // The break skips this observer's remaining pairs and moves on to the next
                // observer.
                break
            }
        }

        // The reported permissions are no longer pending
        while (i < count) {
            (permissionNeeded as HashSet<String?>).remove(permissions[i++])
        }
    }

    /**
     * Saves the container's minimum sizes, zeroes them while the new width and height are set,
     * then restores them. A negative saved minimum comes back as 0; for example, -5 is restored as
     * 0. The container stored at construction then runs its layout.
     */
    fun solveLinearSystem(container: ConstraintWidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val target = observers as ConstraintWidgetContainer
        target.layout()
    }

    /**
     * Rebuilds the list in permissionNeeded with the direct children that are MATCH_CONSTRAINT on
     * either axis. For example, a child that wraps horizontally but matches constraints vertically
     * is included. The graph is then invalidated so it is rebuilt from this state.
     */
    fun updateHierarchy(container: ConstraintWidgetContainer) {
        val variableWidgets = permissionNeeded as ArrayList<Any?>
        variableWidgets.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children[i] as ConstraintWidget
            val behaviours = widget.mListDimensionBehaviors
            val behaviour = behaviours[0]
            val matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
            if (behaviour == matchConstraint || behaviours[1] == matchConstraint) {
                variableWidgets.add(widget)
            }
        }
        container.invalidateGraph()
    }

    /**
     * Type 1 prints the name followed by the chain's values, separated by ", " inside braces, for
     * example Name{[1, 2], null}.
     */
    override fun toString(): String {
        when (type) {
            1 -> {
                val builder = StringBuilder(32)
                builder.append(permissionNeeded as String?)
                builder.append('{')
                // Printing starts after the head holder that the String constructor creates.
                var holder = (permissionStatus as ValueHolder).next as ValueHolder?
                var separator = ""
                while (holder != null) {
                    val value = holder.value
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // Wrapping the value in a one-element array lets deepToString print nested
                        // contents. The outer brackets are then cut off, so an int array 1, 2
                        // prints as [1, 2].
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.next as ValueHolder?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    constructor(
        basicIncognitoExitCleanup: p_2,
        enhancedIncognitoExitCleanup: EnhancedCleanup,
        normalExitCleanup: ContextBuilder
    ) : this(basicIncognitoExitCleanup, enhancedIncognitoExitCleanup, normalExitCleanup, 0)

    /**
     * Type 6 points both slots at the one empty list. Type 8 sets up the pending set, the known
     * set and the observer list. Any other value stores newly built objects in permissionStatus
     * and observers and an empty set in permissionNeeded.
     */
    constructor(i: Int) : this(null, null, null, i) {
        when (i) {
            6 -> {
                permissionNeeded = Collections.EMPTY_LIST
                permissionStatus = permissionNeeded
            }
            8 -> {
                permissionNeeded = HashSet<String?>(1)
                permissionStatus = HashSet<String?>(1)
                observers = ArrayList<WeakReference<PermissionCallback?>>(1)
                synchronized(this) {
                    // The known set gets the value of every public field of Manifest.permission.
                    // requestPermissions reports any name outside it with status 3.
                    for (cls in Manifest.permission::class.java.fields) {
                        var result: String? = null
                        try {
                            // The fields are static, so the receiver argument is ignored. If
                            // access fails, null is added instead of a name.
                            result = cls.get("") as String?
                        } catch (e: IllegalAccessException) {
                        }
                        (permissionStatus as HashSet<String?>).add(result)
                    }
                }
            }
            else -> {
                val first = p_2(22)
                val second = o(22)
                permissionNeeded = HashSet<Any?>()
                permissionStatus = first
                observers = second
            }
        }
    }

    /**
     * Type 9 holds an empty widget list, a reusable Measure request and the container that
     * solveLinearSystem lays out.
     */
    constructor(container: ConstraintWidgetContainer) : this(ArrayList<Any?>(), BasicMeasure.Measure(), container, 9)

    constructor(name: String) : this(name, null, null, 1) {
        // Both slots point at the same head holder, which toString skips when printing.
        permissionStatus = ValueHolder(0, false)
        observers = permissionStatus
    }

    constructor(
        descriptor: ParcelFileDescriptor?,
        parsers: ArrayList<*>?,
        byteArrayPool: ArrayPool?
    ) : this(null, null, null, 3) {
        // These checks throw with the given message if the pool or the parser list is null. The
        // descriptor is wrapped without a check.
        Preconditions.checkNotNull(byteArrayPool, "Argument must not be null")
        permissionNeeded = byteArrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        permissionStatus = parsers
        observers = ParcelFileDescriptorRewinder(descriptor)
    }

    constructor(sink: MessageSink) : this(null, null, sink, 5) {
        // The no-argument Handler binds to the constructing thread's Looper, so this constructor
        // must run on a thread that has one.
        permissionNeeded = Handler()
        permissionStatus = rz(this, 1)
    }

    // Location of the mmkv native library in the app's private lib directory
    fun getMmkvLibraryFile(context: App): File {
        // mapLibraryName adds the platform prefix and suffix, for example libmmkv.so on Android.
        // getDir creates the private directory if it is missing.
        val libraryName = System.mapLibraryName("mmkv")
        return File(context.getDir("lib", MODE_PRIVATE), libraryName)
    }
}
