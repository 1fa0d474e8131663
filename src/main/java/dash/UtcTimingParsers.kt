/*
 * Two parsers turn a server time response body into milliseconds since the epoch, and each reads
 * only the first line. The ISO parser uses a regular expression to split that line into a local
 * date-time and a zone suffix. It reads the date-time as UTC and then removes the zone offset. The
 * xs:date parser hands the line to Util.parseXsDateTime, through a reader on the platform default
 * charset.
 */
package dash

import android.net.Uri
import android.text.TextUtils
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.util.Util
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/** Reads an ISO 8601 server time (urn:mpeg:dash:utc:http-iso) in milliseconds. */
class IsoUtcTimingParser : ParsingLoadable.Parser<Long> {
    override fun parse(uri: Uri, inputStream: InputStream): Long {
        val firstLine = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).readLine()
        try {
            val matcher = TIMESTAMP_WITH_TIMEZONE.matcher(firstLine)
            if (!matcher.matches()) {
                throw ParserException.createForMalformedManifest("Couldn't parse timestamp: $firstLine", null)
            }
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            var timestampMs = format.parse(matcher.group(1)!!)!!.time
            if ("Z" != matcher.group(2)) {
                val sign = if ("+" == matcher.group(4)) 1L else -1L
                val hours = matcher.group(5)!!.toLong()
                val minutesString = matcher.group(7)
                val minutes = if (TextUtils.isEmpty(minutesString)) 0L else minutesString!!.toLong()
                // Example: "+05:30" gives sign 1 and 330 minutes, so 19800000 ms are subtracted to
                // turn the local time into UTC; "-02" adds 7200000 ms.
                timestampMs -= sign * ((hours * 60 + minutes) * 60 * 1000)
            }
            return timestampMs
        } catch (e: ParseException) {
            throw ParserException.createForMalformedManifest(null, e)
        }
    }

    private companion object {
        /**
         * Group 1 is lazy, so the zone suffix stays whole in group 2. Group 4 is the sign (plus,
         * hyphen or Unicode minus, the last two both negative), group 5 is two hour digits, and
         * group 7 holds optional minutes after an optional colon.
         */
        val TIMESTAMP_WITH_TIMEZONE: Pattern = Pattern.compile("(.+?)(Z|((\\+|-|−)(\\d\\d)(:?(\\d\\d))?))")
    }
}

/** Reads an xs:dateTime server time (urn:mpeg:dash:utc:http-xsdate) in milliseconds. */
class XsDateUtcTimingParser : ParsingLoadable.Parser<Long> {
    override fun parse(uri: Uri, inputStream: InputStream): Long =
        Util.parseXsDateTime(BufferedReader(InputStreamReader(inputStream)).readLine())
}
