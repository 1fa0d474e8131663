// Stand-in for an internal name of firebase-encoders (not served by Maven Central): writes a value as JSON with the registered encoders.
package app.json

import java.io.Writer

class JsonEncoder(
    @JvmField val writer: Writer,
    @JvmField val objectEncoders: Map<Any, Any>,
    @JvmField val valueEncoders: Map<Any, Any>,
    @JvmField val fallbackEncoder: Any?,
    @JvmField val ignoreNullValues: Boolean,
) {
    fun encode(value: Any?): JsonEncoder {
        if (value == null) {
            writer.write("null")
            return this
        }
        @Suppress("UNCHECKED_CAST")
        val encoder = (objectEncoders[value.javaClass] ?: fallbackEncoder) as? encoding.ObjectEncoder<Any>
        if (encoder != null) encoder.encode(value, this) else writer.write(org.json.JSONObject.quote(value.toString()))
        return this
    }

    fun finish() {
        writer.flush()
    }
}
