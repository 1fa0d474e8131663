/*
 * Turns a Smooth Streaming manifest's XML into a StreamingManifest value. That value holds the
 * attributes of the root element plus the base URI given to the parser. The parser walks pull
 * events until the first SmoothStreamingMedia start tag, reads its attributes there and returns at
 * once, so elements inside it are never visited.
 */
package streaming

import com.google.android.exoplayer2.ParserException
import org.xmlpull.v1.XmlPullParser

/** A Smooth Streaming manifest: the attributes of its SmoothStreamingMedia root element. */
class StreamingManifest(
    @JvmField val baseUri: String,
    @JvmField val majorVersion: Int,
    @JvmField val minorVersion: Int,
    @JvmField val timescale: Long,
    @JvmField val duration: Long,
    @JvmField val dvrWindowLength: Long,
    @JvmField val lookAheadCount: Int,
    @JvmField val isLive: Boolean,
)

/** Reads the SmoothStreamingMedia root element of a Smooth Streaming manifest. */
class StreamingManifestParser(private val baseUri: String) {

    fun parse(xpp: XmlPullParser): Any {
        var event = xpp.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && xpp.name == "SmoothStreamingMedia") {
                // MajorVersion, MinorVersion and Duration are required. The others default:
                // TimeScale to 10000000, DVRWindowLength to 0, LookaheadCount to -1 and IsLive to
                // false. A non-numeric value throws NumberFormatException from toInt or toLong,
                // not ParserException. IsLive="TRUE" gives true, while "yes" gives false.
                return StreamingManifest(
                    baseUri,
                    required(xpp, "MajorVersion").toInt(),
                    required(xpp, "MinorVersion").toInt(),
                    xpp.getAttributeValue(null, "TimeScale")?.toLong() ?: 10000000L,
                    required(xpp, "Duration").toLong(),
                    xpp.getAttributeValue(null, "DVRWindowLength")?.toLong() ?: 0L,
                    xpp.getAttributeValue(null, "LookaheadCount")?.toInt() ?: -1,
                    xpp.getAttributeValue(null, "IsLive")?.toBoolean() ?: false,
                )
            }
            event = xpp.next()
        }
        // This is reached only when the document ends without that element, as with an empty or
        // unrelated XML document.
        throw ParserException.createForMalformedManifest("No SmoothStreamingMedia element", null)
    }

    /**
     * The attribute is looked up with no namespace. A missing attribute becomes a
     * malformed-manifest ParserException naming the field, such as "Missing required field:
     * Duration".
     */
    private fun required(xpp: XmlPullParser, name: String): String =
        xpp.getAttributeValue(null, name)
            ?: throw ParserException.createForMalformedManifest("Missing required field: $name", null)
}
