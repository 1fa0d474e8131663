package matroska

import android.util.SparseArray
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.util.LongArray
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.Util
import kotlin.math.max

/**
 * The reading state of a Matroska/WebM file: the track entries, the cues and the block being
 * read. The element handlers (MediaEventHandler) fill it in.
 */
class MatroskaReader {
    @JvmField val varintReader = VarintReader()
    @JvmField val tracks = SparseArray<Track>()
    /** The 4 bytes of a SeekID element. */
    @JvmField val scratch = ParsableByteArray(4)
    /** The head of the current block (track number, timecode, flags, lacing). */
    @JvmField val blockHeader = ParsableByteArray(4)
    @JvmField val blockAdditionalData = ParsableByteArray()

    @JvmField var timecodeScale = C.TIME_UNSET
    @JvmField var segmentContentPosition = C.POSITION_UNSET.toLong()
    @JvmField var seekEntryId = -1
    @JvmField var seekEntryPosition = C.POSITION_UNSET.toLong()
    @JvmField var clusterTimecodeUs = C.TIME_UNSET
    @JvmField var seenClusterPositionForCuePoint = false

    @JvmField var blockState = 0
    @JvmField var blockTimeUs = 0L
    @JvmField var blockDurationUs = 0L
    @JvmField var blockSampleIndex = 0
    @JvmField var blockSampleCount = 0
    @JvmField var blockSampleSizes = IntArray(1)
    @JvmField var blockTrackNumber = 0
    @JvmField var blockTrackNumberLength = 0
    @JvmField var blockFlags = 0
    @JvmField var blockAdditionalId = 0
    @JvmField var blockHasReferenceBlock = false

    /** The track entry being read, null outside a TrackEntry. */
    @JvmField var trackEntry: Track? = null
    val currentTrack: Track get() = trackEntry!!

    /** The cue times and cluster positions, null outside the Cues. */
    @JvmField var cueTimes: LongArray? = null
    @JvmField var cueClusters: LongArray? = null
    val cueTimesUs: LongArray get() = cueTimes!!
    val cueClusterPositions: LongArray get() = cueClusters!!

    fun assertInTrackEntry(id: Int) {
        if (trackEntry == null) {
            throw ParserException.createForMalformedContainer("Element $id must be in a TrackEntry", null)
        }
    }

    fun assertInCues(id: Int) {
        if (cueTimes == null || cueClusters == null) {
            throw ParserException.createForMalformedContainer("Element $id must be in a Cues", null)
        }
    }

    fun scaleTimecodeToUs(unscaledTimecode: Long): Long {
        if (timecodeScale == C.TIME_UNSET) {
            throw ParserException.createForMalformedContainer(
                "Can't scale timecode prior to timecodeScale being set.", null
            )
        }
        return Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000)
    }

    /** Makes sure the first [requiredLength] bytes of the block head have been read. */
    fun readScratch(input: ExtractorInput, requiredLength: Int) {
        if (blockHeader.limit() >= requiredLength) return
        if (blockHeader.capacity() < requiredLength) {
            blockHeader.ensureCapacity(max(blockHeader.capacity() * 2, requiredLength))
        }
        input.readFully(blockHeader.data, blockHeader.limit(), requiredLength - blockHeader.limit())
        blockHeader.setLimit(requiredLength)
    }

    /** Writes one sample of [size] bytes (after the track's stripped header bytes) to the track's output. */
    fun writeSampleData(input: ExtractorInput, track: Track, size: Int): Int {
        val output = track.output!!
        var written = 0
        val stripped = track.sampleStrippedBytes
        if (stripped != null) {
            output.sampleData(ParsableByteArray(stripped), stripped.size)
            written += stripped.size
        }
        var remaining = size
        while (remaining > 0) {
            remaining -= output.sampleData(input, remaining, false)
        }
        return written + size
    }

    /** Ends the sample just written: its time, flags, size and offset go to the track's output. */
    fun commitSample(track: Track, timeUs: Long, flags: Int, size: Int, offset: Int) {
        track.output!!.sampleMetadata(timeUs, flags, size, offset, track.cryptoData)
    }

    /** Reads EBML variable-length integers. */
    class VarintReader {
        private val bytes = ByteArray(8)
        private var reading = false
        private var length = 0

        val lastLength: Int get() = length

        fun readUnsignedVarint(
            input: ExtractorInput, allowEndOfInput: Boolean, removeLengthMask: Boolean, maximumAllowedLength: Int
        ): Long {
            if (!reading) {
                if (!input.readFully(bytes, 0, 1, allowEndOfInput)) return C.RESULT_END_OF_INPUT.toLong()
                length = parseLength(bytes[0].toInt() and 0xFF)
                if (length == C.LENGTH_UNSET) throw IllegalStateException("No valid varint length mask found")
                reading = true
            }
            if (length > maximumAllowedLength) {
                reading = false
                return C.RESULT_MAX_LENGTH_EXCEEDED.toLong()
            }
            if (length != 1) input.readFully(bytes, 1, length - 1)
            reading = false
            var value = bytes[0].toLong() and 0xFF
            if (removeLengthMask) value = value and LENGTH_MASKS[length - 1].inv()
            for (i in 1 until length) value = (value shl 8) or (bytes[i].toLong() and 0xFF)
            return value
        }

        private fun parseLength(firstByte: Int): Int {
            for (i in LENGTH_MASKS.indices) {
                if (LENGTH_MASKS[i] and firstByte.toLong() != 0L) return i + 1
            }
            return C.LENGTH_UNSET
        }

        private companion object {
            val LENGTH_MASKS = longArrayOf(0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01)
        }
    }
}
