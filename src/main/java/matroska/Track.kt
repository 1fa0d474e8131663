/*
 * Holds the values read for one track entry while its elements are parsed. Numeric fields that
 * start at -1 keep that value until their element is read.
 */
package matroska

import com.google.android.exoplayer2.extractor.TrackOutput

/** One track entry of a Matroska/WebM file, as its elements are read. */
class Track {
    @JvmField var codecId: String? = null
    @JvmField var number = 0
    @JvmField var type = 0
    @JvmField var defaultSampleDurationNs = 0
    @JvmField var maxBlockAdditionId = 0
    @JvmField var blockAddIdType = 0
    /**
     * When set, writeSampleData writes these bytes before each sample's own bytes and counts them
     * in the size it returns.
     */
    @JvmField var sampleStrippedBytes: ByteArray? = null
    @JvmField var cryptoData: TrackOutput.CryptoData? = null
    @JvmField var codecPrivate: ByteArray? = null
    @JvmField var width = -1
    @JvmField var height = -1
    @JvmField var displayWidth = -1
    @JvmField var displayHeight = -1
    @JvmField var displayUnit = 0
    @JvmField var projectionType = -1
    @JvmField var projectionData: ByteArray? = null
    @JvmField var stereoMode = -1
    @JvmField var hasColorInfo = false
    @JvmField var colorSpace = -1
    @JvmField var colorTransfer = -1
    @JvmField var colorRange = -1
    @JvmField var maxContentLuminance = 1000
    @JvmField var maxFrameAverageLuminance = 200
    @JvmField var dolbyVisionConfigBytes: ByteArray? = null
    @JvmField var channelCount = 1
    @JvmField var audioBitDepth = -1
    @JvmField var codecDelayNs = 0L
    @JvmField var seekPreRollNs = 0L
    @JvmField var flagForced = false
    /**
     * A track starts as default but not forced.
     */
    @JvmField var flagDefault = true
    /**
     * This must be set before samples are written. writeSampleData and commitSample in
     * MatroskaReader dereference it with !!, which throws on null.
     */
    @JvmField var output: TrackOutput? = null
}
