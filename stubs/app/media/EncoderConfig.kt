// Stand-in for an internal name of firebase-encoders (not served by Maven Central): the encoders of a JSON data encoder.
package app.media

class EncoderConfig(
    @JvmField val objectEncoders: Map<Any, Any>,
    @JvmField val valueEncoders: Map<Any, Any>,
    @JvmField val fallbackEncoder: Any?,
    @JvmField val ignoreNullValues: Boolean,
) {
    @JvmField var matcher: Any? = null
}
