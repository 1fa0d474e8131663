/*
 * Collects stateless static helpers on an abstract base whose only instance member is
 * applyTransform. They turn settings and paths into request values, render a rounded
 * launcher-style icon, look up resource names with fallbacks, order components by their declared
 * dependencies, XOR text with a repeating key, hash integers and strings, and stretch an
 * AnimatorSet. None of them keeps fields between calls, so each result depends only on its
 * arguments and the Android services it is handed, and no call order is required.
 */
package app.support

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.webkit.WebSettings
import app.core2.BitmapLoader
import app.encoding.Bytes
import app.pairs.EmptyReversiblePair
import app.pairs.FolderSource
import app.pairs.ReversiblePair
import settings.SettingsStore
import app.ui.DisplayUtils
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Arrays

abstract class ResourceUtils : Resettable {

    companion object {

        @JvmStatic
        fun userAgent(settings: SettingsStore, app: Application): String {
            // Choice 1 asks WebView for the device default. Choices 2 and 3 return fixed desktop
            // and mobile strings. Choice 4 uses the stored custom value. Any other number throws
            // UnsupportedOperationException naming the choice.
            when (val choice = settings.userAgentChoice) {
                1 -> return WebSettings.getDefaultUserAgent(app)
                2 -> return "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36"
                3 -> return "Mozilla/5.0 (Linux; Android 10; Pixel Build/QP1A.190711.019; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Mobile Safari/537.36"
                4 -> {
                    val ua: String = settings.customUserAgent
                    // An empty custom string becomes a single space, so the result is never empty.
                    return (if (ua.length <= 0) null else ua) ?: " "
                }
                else -> throw UnsupportedOperationException("Unknown userAgentChoice: $choice")
            }
        }

        @JvmStatic
        fun rethrowFatal(e: Throwable) {
            if (e is VirtualMachineError) {
                throw e
            } else if (e is ThreadDeath) {
                throw e
            } else if (e is LinkageError) {
                throw e
            }
        }

        @JvmStatic
        fun folderSource(path: String?): ReversiblePair = if (path == null || path.isBlank()) {
            EmptyReversiblePair.EMPTY
        } else {
            FolderSource("folder://$path", path)
        }

        @JvmStatic
        fun roundedIcon(context: Context, resId: Int): Bitmap {
            val icon = BitmapLoader.load(context, resId)
            // Setup bitmaps & canvases
            val roundedBitmap = Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(roundedBitmap)

            // Paint the rounded background
            val paint = Paint()
            paint.setColor(Color.WHITE)
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
            paint.isDither = true

            // The radius serves twice: it rounds the white corners and it insets the icon on every
            // side. For example, a 48x48 icon with a radius of 4 px is drawn into the square from
            // 4 to 44, leaving a white rounded rim.
            val radius = DisplayUtils.dpToPx(2f)
            val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.getHeight().toFloat())
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

            // Draw the bitmap inset by the radius
            canvas.drawBitmap(icon, null, Rect(Math.round(rect.left + radius), Math.round(rect.top + radius), Math.round(rect.right - radius), Math.round(rect.bottom - radius)), paint)
            return roundedBitmap
        }

        @JvmStatic
        fun viewResourceName(view: View): String {
            return try {
                // Views without an id, or with an id that has no resource entry, make this throw,
                // and they get "UNKNOWN".
                view.context.resources.getResourceEntryName(view.id)
            } catch (e: java.lang.Exception) {
                "UNKNOWN"
            }
        }

        @JvmStatic
        fun resourceName(context: Context, resId: Int): String {
            return try {
                // An id of -1 gives "UNKNOWN", while a failed lookup gives the id with a leading
                // question mark, for example "?2131230800".
                if (resId != -1) context.resources.getResourceEntryName(resId) else "UNKNOWN"
            } catch (e: java.lang.Exception) {
                "?$resId"
            }
        }

        @JvmStatic
        fun resolveDependencies(components: ArrayList<ua.a_2<*>>) {
            val componentMap = HashMap<ua.f_2, HashSet<ua.e_2>>(components.size)
            var cyclic = 0

            // Add every dependency key to the map
            for (component in components) {
                val node = ua.e_2(component)
                for (providedType in component.b as Set<ua.o<*>>) {
                    // When e is 0, the key is built with false and only one component may provide
                    // that type. Otherwise the key is built with true and several providers may
                    // share it.
                    val exclusive = component.e == 0
                    val key = ua.f_2(providedType, !exclusive)
                    if (!componentMap.containsKey(key)) {
                        componentMap[key] = HashSet()
                    }
                    val providers = componentMap[key]!!
                    if (!providers.isEmpty() && exclusive) {
                        throw IllegalArgumentException("Multiple components provide $providedType.")
                    }
                    providers.add(node)
                }
            }

            // Construct directed graph
            for (providers in componentMap.values) {
                for (node in providers) {

                    // Add dependency edges
                    for (dependency in node.a.c as Set<ua.g_2>) {
                        // Only dependencies whose c is 0 add ordering edges. The rest are skipped
                        // and cannot cause a cycle error.
                        if (dependency.c != 0) {
                            continue  // This dependency doesn't need to be sorted.
                        }

                        // Get instance paired with the dependency.
                        val instanceType = dependency.a
                        val useProvider = dependency.b == 2
                        val dependencyKey = ua.f_2(instanceType, useProvider)

                        val dependencyNodes = componentMap[dependencyKey] ?: continue
                        // An instance has a dependency on another.
                        for (dependencyNode in dependencyNodes) {
                            // Edges go both ways: node.b lists the nodes this node depends on, and
                            // each of those records the dependent in its c set. The sort below
                            // empties the c sets.
                            node.b.add(dependencyNode)
                            dependencyNode.c.add(node)
                        }
                    }
                }
            }

            // Get individual components
            val nodes = HashSet<ua.e_2>()
            for (providers in componentMap.values) {
                nodes.addAll(providers)
            }

            // Find nodes with no incoming edges
            val sorted = HashSet<ua.e_2>()
            for (node in nodes) {
                // The sort starts from nodes that nothing depends on. It repeatedly removes one
                // such node and releases the nodes it depends on once their last dependent is
                // gone. This is Kahn's algorithm run from the dependents' side.
                if (node.c.isEmpty()) {
                    sorted.add(node)
                }
            }

            // Sort the components so that they can be instantiated in order
            while (!sorted.isEmpty()) {
                val node = sorted.iterator().next()
                sorted.remove(node)
                // The count of removed nodes is compared with the number of components. If every
                // node was removed, no cycle exists.
                ++cyclic
                // For each outgoing edge of the node
                for (outgoingNode in node.b as HashSet<ua.e_2>) {
                    // Remove the edge from the graph
                    outgoingNode.c.remove(node)

                    // If outgoing node needs no more edges, add to set of unconnected nodes
                    if (outgoingNode.c.isEmpty()) {
                        sorted.add(outgoingNode)
                    }
                }
            }

            // No more nodes, check for cycles
            if (cyclic == components.size) {
                return
            }

            // Collect the components that are part of a cycle
            val strings = ArrayList<Any?>()
            for (node in nodes) {
                // After the sort, only nodes inside or behind a cycle still have dependents. Those
                // that also depend on something are reported in the exception message.
                if (!node.c.isEmpty() && !node.b.isEmpty()) {
                    strings.add(node.a)
                }
            }
            throw ua.h_2("Dependency cycle detected: " + Arrays.toString(strings.toTypedArray()), 11)
        }

        @JvmStatic
        fun xorStrings(text: String, key: String): String {
            val textBytes: ByteArray = Bytes.fromText(text)
            val keyBytes: ByteArray = Bytes.fromText(key)
            val textLength: Int = textBytes.size
            val keyLength: Int = keyBytes.size
            var i: Int
            var j: Int = 0
            i = 0
            while (i < textLength) {
                // The key repeats over the text. With 5 text bytes and a 2-byte key, the key
                // indexes go 0, 1, 0, 1, 0. Applying the same key twice restores the original
                // bytes.
                if (j >= keyLength) {
                    j = 0
                }
                textBytes[i] = (textBytes[i].toInt() xor keyBytes[j].toInt()).toByte()
                i++
                j++
            }
            // The XORed bytes are decoded as UTF-8. Bytes that do not form valid UTF-8 become
            // replacement characters.
            return String(textBytes, StandardCharsets.UTF_8)
        }

        // Other names of xorStrings used by callers.
        @JvmStatic fun decode(text: String, key: String): String = xorStrings(text, key)
        @JvmStatic fun string(text: String, key: String): String = xorStrings(text, key)
        @JvmStatic fun getString(text: String, key: String): String = xorStrings(text, key)
        @JvmStatic fun obtain(text: String, key: String): String = xorStrings(text, key)

        // Maps a zero-based ordinal to its one-based constant, falling back to 1
        @JvmStatic
        fun lookupOrdinal(ordinal: Int): Int {
            // For example, ordinal 2 matches value 3 and returns 3, while ordinal 6 or -1 matches
            // nothing and returns the default 1.
            var result = 1
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            val count = 6
            var index = 0
            while (index < count) {
                val value = values[index]
                val valueOrdinal = value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (valueOrdinal == ordinal) {
                    result = value
                    break
                }
                ++index
            }
            return result
        }

        // Murmur3 mixing of a single int
        @JvmStatic
        fun mixHash(i: Int): Int {
            // Multiplying in Long and then truncating with toInt keeps the same low 32 bits as a
            // wrapping Int multiply, so the result matches the 32-bit mix.
            return (Integer.rotateLeft((i * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        // MurmurHash2 of the string's bytes with seed 0x9747b28c
        @JvmStatic
        fun murmurHash(text: String): Int {
            // The bytes come from the platform default charset, so the same non-ASCII text can
            // hash differently on devices with different defaults.
            val data: ByteArray = text.toByteArray(Charset.defaultCharset())
            val length: Int = data.size
            var h: Int = 0x9747b28c.toInt() xor length
            val blocks: Int = length / 4
            var block: Int = 0
            while (block < blocks) {
                val offset = block * 4
                // Each 4-byte block is read little-endian, with every byte masked to 0..255 so
                // that negative bytes do not spread sign bits.
                val k: Int = ((data[offset].toInt() and 0xff) + ((data[offset + 1].toInt() and 0xff) shl 8) + ((data[offset + 2].toInt() and 0xff) shl 16) + ((data[offset + 3].toInt() and 0xff) shl 24)) * 1540483477
                h = (h * 1540483477) xor (((k ushr 24) xor k) * 1540483477)
                block++
            }
            // Mix the remaining bytes into the output.
            val tail = length and 3.inv()
            when (length % 4) {
                3 -> {
                    h = h xor ((data[tail + 2].toInt() and 0xff) shl 16)
                    h = h xor ((data[tail + 1].toInt() and 0xff) shl 8)
                    h = ((data[tail].toInt() and 0xff) xor h) * 1540483477
                }
                2 -> {
                    h = h xor ((data[tail + 1].toInt() and 0xff) shl 8)
                    h = ((data[tail].toInt() and 0xff) xor h) * 1540483477
                }
                1 -> {
                    h = ((data[tail].toInt() and 0xff) xor h) * 1540483477
                }
            }

            // The final shifts and multiply spread the high bits into the low bits before the
            // value is returned.
            val mixed = ((h ushr 13) xor h) * 1540483477
            // Return the hash.
            return mixed xor (mixed ushr 15)
        }

        // Adds an empty animator spanning the longest child so the set lasts that long
        @JvmStatic
        fun playWithDelay(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
            val size = animators.size
            // Despite its name, this holds the latest end time among the animators. With delay 100
            // plus duration 300 and delay 0 plus duration 250, it ends at 400.
            var minDelay: Long = 0
            var i: Int = 0
            while (i < size) {
                val anim: Animator = animators[i]
                val startDelay = anim.getStartDelay()
                minDelay = Math.max(minDelay, anim.getDuration() + startDelay)
                i++
            }
            val delay: Animator = ValueAnimator.ofInt(0, 0)
            delay.duration = (minDelay)
            // The padding animator is inserted at index 0 of the caller's own list, so the list
            // has one extra element after the call.
            animators.add(0, delay)
            animatorSet.playTogether(animators)
        }

        // Reads the caller's stack frame without logging it
        @JvmStatic
        fun logCaller() {
            // Index 0 is this method's own frame, so index 1 is the frame that called it.
            val caller: StackTraceElement = Throwable().getStackTrace()[1]
            val callerName = caller.getFileName()
            val callerLoc = caller.getLineNumber()
            val callerMethod = caller.getMethodName()
        }

        @JvmStatic
        fun logCallerLine() {
            // As in logCaller, frame 1 is the caller, here read for its file name and line number
            // only.
            val caller: StackTraceElement = Throwable().getStackTrace()[1]
            val callerName = caller.getFileName()
            val callerLoc = caller.getLineNumber()
        }
    }

    /**
     * Subclasses apply their transform to the given view using the x and y values. The view
     * parameter may be null.
     */
    abstract fun applyTransform(view: View?, x: Float, y: Float)
}
