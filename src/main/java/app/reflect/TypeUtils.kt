/*
 * Gathers helpers around one abstract base: converting Kotlin KType values to java.lang.reflect
 * types, enqueueing WorkManager requests, cancelling tagged network calls, lenient string
 * formatting, parsing a coded JSON list response, reading a transport-packet clock and filling a
 * single-choice dialog. Type conversion runs from javaTypeOf to javaType to parameterizedTypeOf,
 * which maps each argument through projectionToType to a WildcardTypeImpl. Shared state comes from
 * NetConfig's debug flag and runningCalls collection and from the WorkManagerImpl instance.
 * Subclasses supply onStateChanged and may override onFlagChanged.
 */
package app.reflect

import android.content.Context
import android.content.SharedPreferences

import androidx.appcompat.app.AlertDialog

import app.core2.UiUtils
import app.prefs.StringPreferenceDelegate as BackendRequest
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkRequest
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import app.logging.ErrorReporter
import com.google.android.exoplayer2.util.ParsableByteArray
import com.drake.net.NetConfig
import app.prefs.PreferenceKey
import com.google.gson.JsonParser
import app.support.RequestTag
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl

import com.blankj.utilcode.util.c_2

import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.Collections
import java.util.Objects
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.KTypeBase
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection

import okhttp3.Call
import com.google.android.exoplayer2.C

abstract class TypeUtils {
    /**
     * Wraps the single request in a list and enqueues it through a new unnamed
     * WorkContinuationImpl with the KEEP policy; the !! throws NullPointerException if
     * getInstance() returns null.
     */
    fun enqueue(request: WorkRequest?) {
        val requests = Collections.singletonList(request)
        // The request goes to the app's work manager.
        val queue = WorkManagerImpl.getInstance()!!
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        WorkContinuationImpl(queue, null, ExistingWorkPolicy.KEEP, requests, null).enqueue()
    }

    /**
     * A no-op by default, unlike onStateChanged, which every concrete subclass must implement.
     */
    open fun onFlagChanged(value: Boolean) {
    }

    abstract fun onStateChanged(flag: Boolean)

    companion object {

        // Forwards the throwable to ErrorReporter only while NetConfig.debug is true; otherwise
        // the call does nothing.
        @JvmStatic
        fun logError(message: Throwable) {
            if (NetConfig.debug) {
                if (message != null) {
                    ErrorReporter.report(message)
                    return
                }
                val stackTrace = Throwable().stackTrace
                val caller = stackTrace.getOrNull(1)
                if (caller != null) {
                    val location = " (" + caller.fileName + ":" + caller.lineNumber + ")"
                }
                Objects.toString(message)
            }
        }

        // Gives arrays in source form rather than the JVM name. For int[][] the sequence is
        // int[][], int[], int, so the result is "int" plus two "[]", which is "int[][]". Types
        // that are not classes use their own toString.
        @JvmStatic
        fun typeName(type: Type): String {
            if (type is Class<*>) {
                if (type.isArray) {
                    // Walks down to the innermost component type, one "[]" per array level
                    val unwrapped = generateSequence(type, Class<*>::getComponentType)
                    return unwrapped.last().name + "[]".repeat(unwrapped.count() - 1)
                }
                return type.getName()
            }
            return type.toString()
        }

        // Looks up android.os.Looper by reflection, so the check also runs where Android classes
        // are absent. A missing class or method, or a null main looper, yields false. Exceptions
        // other than the four caught ones propagate.
        @JvmStatic
        fun isAndroidMainLooperAvailable(): Boolean {
            var available = false
            try {
                val looperClass = Class.forName("android.os.Looper")
                val getMyLooperMethod = looperClass.getDeclaredMethod("getMainLooper")
                // getMainLooper is static, so the receiver is null.
                val myLooper = getMyLooperMethod.invoke(null)
                if (myLooper != null) {
                    available = true
                }
            } catch (e: ClassNotFoundException) {
            } catch (e: NoSuchMethodException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
            return available
        }

        // Cancels each running call whose RequestTag value equals tag and removes it from
        // NetConfig.runningCalls. A null tag returns at once, so untagged calls are never matched.
        @JvmStatic
        fun cancelCallsTagged(tag: CoroutineContext.Element?) {
            if (tag == null) {
                return
            }
            val iterator = NetConfig.runningCalls.iterator()
            while (iterator.hasNext()) {
                val call: Call? = iterator.next().get()
                // Entries whose referenced call is gone are pruned in the same pass.
                if (call == null) {
                    iterator.remove()
                    continue
                }
                val tag2 =
                    call.request().tag(RequestTag::class.java)?.value
                if (tag == tag2) {
                    call.cancel()
                    iterator.remove()
                }
            }
        }

        // Type parameters become TypeVariableImpl, classes without arguments return their Class,
        // and generic classes go through parameterizedTypeOf. Any other classifier throws
        // UnsupportedOperationException.
        @JvmStatic
        fun javaType(type: KType, forceWrapper: Boolean): Type {
            val klassifier = type.classifier
            if (klassifier is KTypeParameter) {
                return TypeVariableImpl(klassifier)
            }
            if (klassifier !is KClass<*>) {
                throw UnsupportedOperationException("Unsupported type classifier: $type")
            }
            // forceWrapper picks the boxed class, so Int gives java.lang.Integer instead of int.
            val rawType = if (forceWrapper) klassifier.javaObjectType else klassifier.java
            val arguments = type.arguments
            if (arguments.isEmpty()) return rawType
            // Arrays stay as their raw Class. An object array must carry exactly one argument, or
            // requireNotNull throws IllegalArgumentException.
            if (rawType.isArray) {
                val componentType = rawType.componentType
                if (componentType.isPrimitive) return rawType
                val arg = arguments.singleOrNull()
                requireNotNull(arg) { "kotlin.Array must have exactly one type argument: $type" }
                return rawType
            }
            return parameterizedTypeOf(rawType, arguments)
        }

        // True unless the byte is a UTF-8 continuation byte (0x80..0xBF)
        @JvmStatic
        fun isUtf8Boundary(b: Byte): Boolean {
            // As a signed byte, 0xBF is -65 and gives false, while 0xC0 is -64 and gives true.
            // ASCII bytes are non-negative and pass.
            return b > -65
        }

        // Reuses the Java type a KTypeBase already carries when it is non-null; otherwise it
        // computes one without forcing wrapper classes.
        @JvmStatic
        fun javaTypeOf(type: KType): Type {
            if (type is KTypeBase) {
                type.javaType?.let { return it }
            }
            return javaType(type, false)
        }

        // Ignores the projection's variance and type, so every argument becomes the shared
        // UNBOUNDED wildcard and List<String> yields List<?>.
        @JvmStatic
        fun projectionToType(projection: KTypeProjection): Type {
            return WildcardTypeImpl.UNBOUNDED
        }

        @JvmStatic
        fun parameterizedTypeOf(erasedClass: Class<*>, projections: List<KTypeProjection>): ParameterizedTypeImpl {
            if (erasedClass.declaringClass == null) {
                // Top-level or local class
                val rawTypeArguments = projections.map { projectionToType(it) }
                return ParameterizedTypeImpl(erasedClass, null, rawTypeArguments)
            }
            if (Modifier.isStatic(erasedClass.modifiers)) {
                // Static nested class
                val imInternal = erasedClass.declaringClass
                val rawTypeArguments = projections.map { projectionToType(it) }
                return ParameterizedTypeImpl(erasedClass, imInternal, rawTypeArguments)
            }

            // Inner class: the leading arguments belong to the class itself, the rest to its outer class
            val declaringClassArgumentsSize = erasedClass.typeParameters.size
            val imInternal = parameterizedTypeOf(
                erasedClass.declaringClass,
                projections.subList(declaringClassArgumentsSize, projections.size)
            )
            return ParameterizedTypeImpl(
                erasedClass,
                imInternal,
                projections.subList(0, declaringClassArgumentsSize).map { projectionToType(it) }
            )
        }

        // Only builds a path and creates nothing: "prefs" gives <filesDir>/datastore/prefs. Going
        // through applicationContext gives the same directory for any Context.
        @JvmStatic
        fun Context.dataStoreFile(fileName: String): File {
            return File(this.applicationContext.filesDir, "datastore/$fileName")
        }

        // Substitutes each "%s" with the next argument; arguments left over are appended in brackets
        @JvmStatic
        fun formatTemplate(template: String, vararg args: Any?): String {
            // Overwrites the vararg array in place with each argument's string form. A toString
            // that throws is logged at WARNING and replaced by a "<class@hash threw
            // ExceptionType>" marker.
            @Suppress("NAME_SHADOWING", "UNCHECKED_CAST") val args = args as Array<Any?>
            for (index in args.indices) {
                val arg = args[index]
                args[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings").log(
                            Level.WARNING,
                            "Exception during lenientFormat for $objectToString",
                            e
                        )
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // Reserves 16 characters per argument beyond the template length.
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            // For "x=%s" with 1, 2, 3, the loop appends "x=1" and then finds no further %s,
            // leaving i at 1. The rest become " [2, 3]", giving "x=1 [2, 3]". Surplus %s markers,
            // when arguments run out, stay literal.
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ").append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // Forwards store, key and default to the StringPreferenceDelegate constructor imported as
        // BackendRequest.
        @JvmStatic
        fun stringPreferenceValue(dataStore: SharedPreferences, name: String, defaultValue: String): BackendRequest {
            return BackendRequest(dataStore, name, defaultValue)
        }

        @JvmStatic
        fun preferenceKey(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        // Reads the list under "data" of a response whose "code" is 0 and puts it before existingList
        @JvmStatic
        fun parseListOrDefault(s: String?, existingList: List<Any?>): List<Any?> {
            // Null or blank input returns existingList itself, skipping the UiUtils filter applied
            // below.
            if (s.isNullOrBlank()) {
                return existingList
            }
            val data: List<Any?> = try {
                val json = JsonParser.parseString(s)
                if (json !is JsonObject) {
                    throw IllegalStateException("Not a JSON Object: $json")
                }
                val members = json.asMap()
                val code = members["code"]
                // A missing code counts as -1. A code that is not a number throws into the catch.
                // Both give an empty data list.
                if ((code?.asInt ?: -1) != 0) {
                    emptyList()
                } else {
                    val dataNode = members["data"]
                    when (dataNode) {
                        null, is JsonNull -> {
                            emptyList()
                        }
                        is JsonArray, is JsonPrimitive -> {
                            val dataJson = dataNode.toString()
                            val type = c_2.c()
                            c_2.b().fromJson(dataJson, TypeToken.getParameterized(List::class.java, type) as TypeToken<List<Any?>>) ?: emptyList()
                        }
                        is JsonObject -> {
                            // Object data always ends empty, because a non-null c_2.a result
                            // throws ClassCastException, which is caught below.
                            val reqBody = c_2.a(UiUtils::class.java, dataNode.toString())
                            if (reqBody != null) {
                                throw ClassCastException()
                            }
                            emptyList()
                        }
                        else -> {
                            emptyList()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any parse or conversion failure leaves data empty, but existingList is still
                // appended.
                e.message
                emptyList()
            }
            // Parsed items come first, so data [a, b] with existingList [c] gives [a, b, c] as a
            // new mutable list with UiUtils instances removed.
            return (data + existingList).asSequence().filter { it !is UiUtils }.map {

                it
            }.toMutableList()
        }

        // Reads the 33-bit clock value from the adaptation field of a transport packet with the given pid
        @JvmStatic
        fun readPacketClock(buffer: ParsableByteArray, startOfPacket: Int, pid: Int): Long {
            buffer.setPosition(startOfPacket)
            // Fewer than 5 bytes leaves no room for the 4-byte header and the length byte.
            if (buffer.bytesLeft() < 5) {
                return C.TIME_UNSET
            }
            // The header is read as one big-endian int. A set 0x800000 bit rejects the packet, and
            // bits 8 to 20 must equal pid.
            val header = buffer.readInt()
            if ((0x800000 and header) != 0) {
                return C.TIME_UNSET
            }
            if (((0x1fff00 and header) shr 8) != pid) {
                return C.TIME_UNSET
            }
            // Each condition reads input only if the one before held. With 0x20 set, the next byte
            // is a length that must be at least 7, at least 7 bytes must remain, and the following
            // flag byte must have 0x10 set.
            if ((header and 0x20) != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7 &&
                (buffer.readUnsignedByte() and 0x10) == 16
            ) {
                // Six bytes are read, but only five feed the value. Four full bytes fill bits 32
                // to 1 and the top bit of the fifth fills bit 0, so 00 00 00 01 80 gives (1 shl 1)
                // or 1 = 3.
                val bytes = ByteArray(6)
                buffer.readBytes(bytes, 0, 6)
                return ((bytes[0].toLong() and 0xffL) shl 25) or
                        ((bytes[1].toLong() and 0xffL) shl 17) or
                        ((bytes[2].toLong() and 0xffL) shl 9) or
                        ((bytes[3].toLong() and 0xffL) shl 1) or
                        ((bytes[4].toLong() and 0xffL) shr 7)
            }
            return C.TIME_UNSET
        }

        // Only configures the builder; the caller must create and show the dialog. A null or
        // absent initialSelection makes indexOf return -1, so no item starts checked. A click maps
        // the chosen index back to its enum through the same list order.
        @JvmStatic
        fun <T : Enum<T>> showSingleChoiceDialog(
            builder: AlertDialog.Builder,
            items: ArrayList<Pair<T, String>>,
            initialSelection: T?,
            onClick: (T) -> Unit
        ) {
            val itemsId = items.map { it.first }
            val idx = itemsId.indexOf(initialSelection)
            val items1 = items.map { it.second }.toTypedArray()

            builder.setSingleChoiceItems(
                items1, idx
            ) { _, selectedIdx ->
                onClick(items[selectedIdx].first)
            }
        }
    }
}
