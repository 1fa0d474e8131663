package app.encoding

import java.nio.charset.StandardCharsets

/** Byte helpers. */
object Bytes {

    /** The UTF-8 bytes of the text. */
    @JvmStatic
    fun fromText(text: String): ByteArray = text.toByteArray(StandardCharsets.UTF_8)
}
