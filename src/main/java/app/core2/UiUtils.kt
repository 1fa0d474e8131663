/*
 * Pairs an abstract base, whose subclasses supply compare-and-set node and value linking plus
 * window bar styling, with a companion of static helpers. These helpers cover ASCII case handling,
 * drawable-to-bitmap conversion, key dispatch before API 28, Material elevation and corner shapes,
 * circular reveal, a report log, a coroutine download launch, HTML parsing and Failure wrapping.
 * The key dispatch helpers share reflection caches kept in companion fields, filled on first use
 * and never retried after a failed lookup. createFailure and throwIfFailed form a pair: one wraps
 * a Throwable and the other rethrows it from any Failure it is given.
 */
package app.core2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.a1_2
import androidx.core.view.ViewCompat
import androidx.core.view.b1_2
import androidx.core.view.KeyEventDispatcher
import com.appsflyer.R
import com.google.android.gms.internal.play_billing.q_2
import com.google.android.gms.internal.play_billing.v_2
import com.google.android.gms.internal.play_billing.w_2
import com.google.android.gms.internal.play_billing.zzcj
import coroutines.CoroutineLauncher
import com.google.android.material.shape.CornerTreatment
import app.guide.GuideDownloadContinuation
import edgetoedge.BarStyle
import org.jsoup.nodes.Document
import org.jsoup.parser.Parser
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.io.StringReader
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import outcome.Failure
import com.google.android.material.circularreveal.CircularRevealWidget
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo
import kotlinx.coroutines.Dispatchers
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable

abstract class UiUtils {
    /**
     * Only signatures are given here; each subclass decides how sessions, nodes, threads and
     * compare-and-set swaps behave.
     */
    abstract fun createSession(pos: zzcj): q_2
    open fun onAttach(window: Window): Unit = Unit
    abstract fun configureWindow(firstStyle: BarStyle, secondStyle: BarStyle, window: Window, view: View,
        firstDark: Boolean, secondDark: Boolean): Unit
    abstract fun linkNodes(type: v_2?, node: v_2?)
    abstract fun createNode(pos: zzcj): v_2
    abstract fun attachThread(node: v_2?, thread: Thread?)
    abstract fun compareAndSetNext(pos: zzcj, expected: q_2?, update: q_2?): Boolean
    abstract fun compareAndSetValue(target: w_2, expected: Any?, update: Any?): Boolean
    abstract fun compareAndSetNodes(target: w_2, expected: v_2?, update: v_2?): Boolean

    companion object {
        /**
         * Shared across the process and starts as null until something assigns an ad.
         */
        @JvmField var rewardedAd: com.google.android.gms.ads.rewarded.RewardedAd? = null
        /**
         * Built on first access of its value by LazyFactory(19), under Kotlin's default
         * synchronized lazy.
         */
        @JvmField val loadingDialog = lazy(app.tasks.LazyFactory(19))

        // Compares two strings ignoring case, but only ASCII letters are folded.
        @JvmStatic
        fun `equalsIgnoreCase`(self: String, peer: String): Boolean {
            val len = self.length
            // The same instance counts as equal at once, and different lengths can never match.
            if (self !== peer) {
                if (len == peer.length) {
                    var i = 0
                    while (i < len) {
                        val some = self[i]
                        val dep = peer[i]
                        if (some == dep) {
                            i++
                            continue
                        }
                        val source = ((some.code or 32) - 97).toChar()
                        if (source >= '\u001a' || source != ((dep.code or 32) - 97).toChar()) {
                            return false
                        }
                        i++
                    }
                    return true
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun `drawableToBitmap`(value: Drawable): Bitmap {
            val y = value.intrinsicWidth
            val start = value.intrinsicHeight
            // A bitmap drawable hands back its own bitmap when it already has the intrinsic size;
            // otherwise it gets a filtered scaled copy.
            if (value is BitmapDrawable) {
                // A BitmapDrawable without a bitmap fails here with IllegalArgumentException.
                requireNotNull(value.bitmap) { "bitmap is null" }
                return if (y == value.bitmap.width) {
                    if (start == value.bitmap.height) value.bitmap else
                        Bitmap.createScaledBitmap(value.bitmap, y, start, true)
                } else Bitmap.createScaledBitmap(value.bitmap, y, start, true)
            }
            // The caller's bounds are saved because drawing needs bounds of 0,0 to the intrinsic
            // size, and they are restored afterwards.
            val left = value.bounds.left
            val top = value.bounds.top
            val right = value.bounds.right
            val bottom = value.bounds.bottom
            val config2 = Bitmap.Config.ARGB_8888
            // A drawable with no intrinsic size reports -1, which createBitmap rejects with
            // IllegalArgumentException.
            val bitmap = Bitmap.createBitmap(y, start, config2)
            value.setBounds(0, 0, y, start)
            value.draw(Canvas(bitmap))
            value.setBounds(left, top, right, bottom)
            return bitmap
        }

        @JvmStatic
        fun `dispatchKeyEvent`(kse: KeyEventDispatcher.Component?, decor: View?, h: Window.Callback?, item: KeyEvent): Boolean {
            // With no component, every path falls through and returns false.
            var handled = false
            if (kse != null) {
                // From API 28 the component does all the dispatching itself, and the Activity and
                // Dialog paths below are skipped.
                if (Build.VERSION.SDK_INT >= 28) {
                    return kse.superDispatchKeyEvent(item)
                }
                var result = true
                if (h is Activity) {
                    h.onUserInteraction()
                    val window = h.window
                    // Feature 8 is the action bar feature and key code 82 is the menu key, so only
                    // a menu press with an action bar is offered to the bar first.
                    if (window.hasFeature(8)) {
                        val actionBar = h.actionBar
                        if (item.keyCode == 82 && actionBar != null) {
                            // The action bar's menu key handler is looked up once by reflection
                            if (!dispatchChecked) {
                                try {
                                    actionBarKeyMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                                } catch (e: NoSuchMethodException) {
                                }
                                dispatchChecked = true
                            }
                            val method = actionBarKeyMethod
                            if (method != null) {
                                try {
                                    val o = method.invoke(actionBar, item)
                                    if (o != null) {
                                        handled = o as Boolean
                                    }
                                } catch (e: IllegalAccessException) {
                                } catch (e: InvocationTargetException) {
                                }
                            }
                            if (handled) {
                                return true
                            }
                        }
                    }
                    // The window gets the event first, then the decor view via b1_2.c, and only
                    // then KeyEvent.dispatch with the activity as receiver; result stays true
                    // whenever an earlier step consumed the event.
                    if (!window.superDispatchKeyEvent(item)) {
                        val decorView = window.decorView
                        if (!b1_2.c(decorView, item)) {
                            result = item.dispatch(h, decorView?.keyDispatcherState, h)
                        }
                    }
                    return result
                }
                // Dialogs follow the same order as activities, except that the dialog's own key
                // listener gets the first chance.
                if (h is Dialog) {
                    // The dialog's own key listener is read from its private field
                    if (!dialogFieldChecked) {
                        try {
                            val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                            dialogKeyListenerField = field
                            field.isAccessible = true
                        } catch (e: NoSuchFieldException) {
                        }
                        dialogFieldChecked = true
                    }
                    val field = dialogKeyListenerField
                    val listener: DialogInterface.OnKeyListener? = if (field != null) {
                        try {
                            field.get(h) as DialogInterface.OnKeyListener?
                        } catch (e: IllegalAccessException) {
                            null
                        }
                    } else {
                        null
                    }
                    // If the listener returns true, the window is never asked and the method still
                    // returns true.
                    if (listener == null || !listener.onKey(h, item.keyCode, item)) {
                        val window = h.window!!
                        if (!window.superDispatchKeyEvent(item)) {
                            val decorView = window.decorView
                            if (!b1_2.c(decorView, item)) {
                                result = item.dispatch(h, decorView?.keyDispatcherState, h)
                            }
                        }
                    }
                    return result
                }
                // Any other window callback goes to the decor view first and then to the
                // component.
                if ((decor != null && b1_2.c(decor, item)) || kse.superDispatchKeyEvent(item)) {
                    return true
                }
            }
            return false
        }

        // Before API 28, routes a key event to the view that captured the matching key down.
        @JvmStatic
        fun `handleUnhandledKeyEvent`(v: View, event: KeyEvent): Boolean {
            if (Build.VERSION.SDK_INT < 28) {
                // Each view keeps its own a1_2 under a tag and creates one on first use. In this
                // code its c field holds a weak reference to the last event seen, and its b field
                // maps key codes to weak references of views.
                var keyManager = v.getTag(R.id.tag_unhandled_key_event_manager) as a1_2?
                var tagFromReq: WeakReference<*>? = null
                if (keyManager == null) {
                    keyManager = a1_2()
                    keyManager.a = null
                    keyManager.b = null
                    keyManager.c = null
                    v.setTag(R.id.tag_unhandled_key_event_manager, keyManager)
                }
                val get = keyManager.c
                // An event already seen through this view is not handled again, so a repeat call
                // with the same event returns false.
                if (get == null || get.get() !== event) {
                    keyManager.c = WeakReference(event)
                    if (keyManager.b == null) {
                        keyManager.b = SparseArray<WeakReference<View>>()
                    }
                    val next = keyManager.b
                    // Action 1 is key up: the mapping for that key is taken out, so it ends with
                    // the key's release.
                    if (event.action == 1) {
                        val key = next.indexOfKey(event.keyCode)
                        if (key >= 0) {
                            tagFromReq = next.valueAt(key) as WeakReference<*>?
                            next.removeAt(key)
                        }
                    }
                    // For key down, or key up with no mapping, the view is looked up without
                    // removing it.
                    if (tagFromReq == null) {
                        tagFromReq = next.get(event.keyCode) as WeakReference<*>?
                    }
                    if (tagFromReq != null) {
                        val target = tagFromReq.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val tagFromReq2 = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (tagFromReq2 != null) {
                                val tag2 = tagFromReq2.size - 1
                                if (tag2 >= 0) {
                                    tagFromReq2[tag2]!!.javaClass
                                    throw ClassCastException()
                                }
                            }
                        }
                        // True is returned whenever a mapping existed, even if the view has been
                        // collected or detached.
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun `setDrawableElevation`(resettable: ViewGroup, value: Float) {
            // No-op unless the background is a MaterialShapeDrawable.
            val background = resettable.background
            if (background is MaterialShapeDrawable) {
                background.setElevation(value)
            }
        }

        // Sums the elevation of all parent views into the drawable's state.
        @JvmStatic
        fun `updateElevation`(shadow: View, key: MaterialShapeDrawable) {
            // Nothing changes while the elevation overlay is off.
            if (key.isElevationOverlayEnabled) {
                var set = shadow.parent
                var x = 0.0f
                while (true) {
                    // The walk stops at the first parent that is not a View, such as the view
                    // root.
                    if (set !is View) break

                    x += ViewCompat.getElevation(set)
                    set = set.getParent()
                }
                // For example, parents with elevation 2f and 4f give 6f; the drawable is written
                // only when that total differs.
                if (key.parentAbsoluteElevation != x) {
                    key.parentAbsoluteElevation = x
                }
            }
        }

        @JvmStatic
        fun `checkNotNull`(action: Any?, what: String) {
            if (action == null) {
                // The given text becomes the exception message.
                throw NullPointerException(what)
            }
        }

        @JvmStatic
        fun `createRevealAnimator`(view: CircularRevealWidget, centerX: Float, centerY: Float, tag: Float): AnimatorSet {
            // Animates the widget's reveal property from its current RevealInfo to the target
            // centre and radius (tag).
            val ofObject = ObjectAnimator.ofObject(view, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                RevealInfo(centerX, centerY, tag))
            // Reached after the property animator is built, so a missing RevealInfo throws before
            // anything is started.
            val header = view.getRevealInfo()
                ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
            val part = header.radius
            val last = AnimatorSet()
            last.playTogether(
                ofObject,
                ViewAnimationUtils.createCircularReveal(view as View, centerX.toInt(), centerY.toInt(), part, tag)
            )
            return last
        }

        @JvmStatic
        fun `createFailure`(exception: Throwable): Failure {
            return Failure(exception)
        }

        @JvmStatic
        fun `updateBackgroundElevation`(rv: ViewGroup) {
            val background = rv.background
            if (background is MaterialShapeDrawable) {
                // Only backgrounds that are MaterialShapeDrawable get their parents' elevation
                // summed in.
                updateElevation(rv, background)
            }
        }

        @JvmStatic
        fun `createStrategy`(state: Int): CornerTreatment {
            // Any value other than 1 falls back to RoundedCornerTreatment, including 0.
            return when (state) {
                0 -> RoundedCornerTreatment()
                // Only 1 selects cut corners.
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        @JvmStatic
        fun `appendReportLog`(context: Context, message: String) {
            // The log lives in the app's private files directory and grows with every call, since
            // the writer appends.
            val file = File(context.filesDir, "areport_log.txt")
            try {
                FileWriter(file, true).use { writer ->
                    PrintWriter(writer).use { pw ->
                        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(System.currentTimeMillis())
                        pw.println("$timestamp $message")
                    }
                }
            } catch (e: IOException) {
            }
        }

        @JvmStatic
        fun `downloadResource`(context: Context, resourceUrl: String) {
            // Starts GuideDownloadContinuation on the Default dispatcher and returns without
            // waiting for it.
            CoroutineLauncher.launch(
                CoroutineLauncher.contextOf(Dispatchers.Default),
                null,
                GuideDownloadContinuation(context, resourceUrl, null),
                3
            )
        }

        @JvmStatic
        fun `parseDocument`(type: String): Document? {
            // The input string is parsed as HTML by jsoup; with an empty base URI, relative links
            // stay unresolved.
            return Parser.htmlParser().parseInput(StringReader(type), "")
        }

        @JvmStatic
        fun `throwIfFailed`(result: Any?) {
            if (result is Failure) {
                // Any value that is not a Failure is let through without change.
                throw result.exception
            }
        }

        @JvmStatic
        fun `toLowerCaseAscii`(lowercase: String): String {
            val len = lowercase.length
            var firstUpper = -1
            var i = 0
            while (true) {
                // Finds the first uppercase ASCII letter; when there is none, the same String
                // instance is returned without copying.
                if (i >= len) break

                val x = lowercase[i]
                if ('A' <= x && x <= 'Z') {
                    firstUpper = i
                    break
                }
                i++
            }
            if (firstUpper == -1) {
                return lowercase
            }
            val start = lowercase
            val firstUppercaseIndex = start.toCharArray()
            val arr = firstUppercaseIndex
            for (idx in firstUpper until len) {
                val char = arr[idx]
                if ('A' <= char && char <= 'Z') {
                    // XOR with 32 flips the case bit, so 'A' (65) becomes 'a' (97); characters
                    // outside A-Z, including non-ASCII letters, stay as they are.
                    val temp = (char.code xor 32).toChar()
                    arr[idx] = temp
                }
            }
            return String(arr)
        }

        @JvmStatic
        fun `toUpperCaseAscii`(uppercase: String): String {
            val len = uppercase.length
            var firstLower = -1
            var i = 0
            while (true) {
                // Finds the first lowercase ASCII letter, and a string without one is returned as
                // it is.
                if (i >= len) break

                val x = uppercase[i]
                if ('a' <= x && x <= 'z') {
                    firstLower = i
                    break
                }
                i++
            }
            if (firstLower == -1) {
                return uppercase
            }
            val start = uppercase
            val firstLowercaseIndex = start.toCharArray()
            val arr = firstLowercaseIndex
            for (idx in firstLower until len) {
                val char = arr[idx]
                if ('a' <= char && char <= 'z') {
                    // XOR with 32 turns 'a' (97) into 'A' (65); characters outside a-z are left
                    // alone.
                    val temp = (char.code xor 32).toChar()
                    arr[idx] = temp
                }
            }
            return String(arr)
        }

        @JvmField
        var `dialogKeyListenerField`: Field? = null
        @JvmField
        var `dialogFieldChecked` = false
        @JvmField
        var `dispatchChecked` = false
        @JvmField
        var `actionBarKeyMethod`: Method? = null
    }
}
