/*
 * Fills several unrelated callback roles, and each role reads target as a different type. The
 * roles are Matroska element parsing into a MatroskaReader, forwarding profile-install results,
 * consent-form and permission callbacks, an SNTP-based clock update for a streaming source, and a
 * supplier keyed by kind. Each method casts target to the type it needs, so calling a method whose
 * type does not match target throws ClassCastException. readElement and handleIntegerElement keep
 * no state of their own. Every partial result lives in the reader's fields, such as blockState and
 * currentTrack, so the order in which elements arrive matters.
 */
package app.core2

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.profileinstaller.ProfileInstallReceiver
import app.collect.MultiTypeWrapper
import app.config.ResourceStrings
import app.coroutines.BranchedSuspendLambda
import app.dialogs.DownloadSheetDialog
import app.dispatch3.TaggedDelegate
import app.files.AppUtils
import com.google.android.exoplayer2.video.ColorInfo
import com.hjq.permissions.OnPermissionCallback
import com.vid_dl.lite.R
import consent.ConsentFormHandle
import consent.ConsentFormLoadListener
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.network.AppModule
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.extractor.ExtractorInput
import extractor.VariantComponent
import holders.ApplicationHolder
import pc.Supplier
import java.util.Arrays
import kotlin.math.max
import m5.LocaleHelper
import matroska.MatroskaReader
import matroska.Track
import com.google.android.exoplayer2.ParserException
import androidx.profileinstaller.ProfileInstaller
import events.FormResult as ConsentEvent
import reactive.EventSubject
import services.ContextService
import dash.DashMediaSource as StreamingSource
import com.google.android.exoplayer2.util.SntpClient
import com.google.android.exoplayer2.C

/**
 * target's runtime type has to match the methods that will be called on this instance; only get()
 * reads kind.
 */
class MediaEventHandler(val target: Any, val kind: Int) : ProfileInstaller.DiagnosticsCallback,
    Supplier<Any?>, ConsentFormLoadListener,
    OnPermissionCallback {

    /**
     * The module is not stored. The holder becomes target, and kind 4 makes get() return the
     * settings preferences.
     */
    constructor(module: AppModule, holder: ApplicationHolder) : this(holder, 4)

    override fun onDiagnosticReceived(code: Int, data: Any?) {
    }

    /**
     * Only the code reaches the receiver; the data argument has no effect on it.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        if (code == 6 || code == 7 || code == 8) {
            val error = data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Reads the body of the binary element with the given id, whose contentSize bytes start at the
     * input's current position. Ids 161 and 163 run as a state machine on state.blockState: 0
     * means nothing has been read, 1 means the track number has been read, and 2 means the header
     * and lace sizes have been parsed. Each stage advances blockState, so a call that enters at 1
     * or 2 skips the stages already done. Any id not listed throws a ParserException.
     */
    fun readElement(id: Int, contentSize: Int, input: ExtractorInput) {
        val state = target as MatroskaReader
        val varintReader = state.varintReader
        val tracks = state.tracks
        val scratch = state.scratch
        val blockHeader = state.blockHeader

        when (id) {
            161, 163 -> {
                // The track number is a varint of at most 8 bytes. Its byte length is kept because
                // every size below comes from what is left of contentSize after it.
                if (state.blockState == 0) {
                    state.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8)
                        .toInt()
                    state.blockTrackNumberLength = varintReader.lastLength
                    state.blockDurationUs = C.TIME_UNSET
                    state.blockState = 1
                    // Emptying blockHeader lets readScratch fill it from index 0, so the steps
                    // below can read header bytes at fixed indexes.
                    blockHeader.reset(0)
                }
                // A block whose track number has no entry is skipped whole, and the state goes
                // back to 0 for the next block.
                val track = tracks.get(state.blockTrackNumber) as Track?
                if (track == null) {
                    input.skipFully(contentSize - state.blockTrackNumberLength)
                    state.blockState = 0
                    return
                }
                track.output!!

                if (state.blockState == 1) {
                    // readScratch takes a running total, and after it bytes 0 until that count are
                    // in blockHeader. Bytes 0 and 1 hold the timecode and byte 2 holds the flags.
                    // Bits 1 and 2 of the flags byte pick the lacing, so a flags byte of 0x06
                    // gives 3.
                    state.readScratch(input, 3)
                    // Lacing: 0 none, 1 Xiph, 2 fixed-size, 3 EBML
                    val flags = (blockHeader.data[2].toInt() and 6) shr 1
                    // Without lacing, the block holds one sample that fills everything after the
                    // track number and the 3 header bytes: contentSize 100 with a 1-byte track
                    // number gives 96.
                    if (flags == 0) {
                        state.blockSampleCount = 1
                        val currentSizes = state.blockSampleSizes
                                // The size array is reused when it is large enough; otherwise it
                                // grows to the larger of twice its old length and the count
                                // needed.
                                val newLaceSizes =
                            if (currentSizes == null) {
                                IntArray(1)
                            } else if (currentSizes.size < 1) {
                                IntArray(max(currentSizes.size * 2, 1))
                            } else {
                                currentSizes
                            }
                        state.blockSampleSizes = newLaceSizes
                        newLaceSizes[0] = contentSize - state.blockTrackNumberLength - 3
                    } else {
                        // A fourth header byte holds the lace count minus one, so 0x02 means 3
                        // samples and the largest possible count is 256.
                        state.readScratch(input, 4)
                        val lacingCount = (blockHeader.data[3].toInt() and 255) + 1
                        state.blockSampleCount = lacingCount
                        val laceSizes = state.blockSampleSizes
                                val newLaceSizes =
                            if (laceSizes == null) {
                                IntArray(lacingCount)
                            } else if (laceSizes.size < lacingCount) {
                                IntArray(max(laceSizes.size * 2, lacingCount))
                            } else {
                                laceSizes
                            }
                        state.blockSampleSizes = newLaceSizes
                        if (flags == 2) {
                            // Fixed-size lacing splits the remainder after the track number and
                            // the 4 header bytes evenly. contentSize 101, a 1-byte track number
                            // and 3 samples give 96 / 3 = 32 each, and integer division drops any
                            // remainder.
                            val laceSize =
                                (contentSize - state.blockTrackNumberLength - 4) / state.blockSampleCount
                            Arrays.fill(newLaceSizes, 0, state.blockSampleCount, laceSize)
                        } else if (flags == 1) {
                            // byteCount counts the header bytes consumed so far, starting after
                            // the 4 fixed ones, so the last lace can be sized from what is left.
                            var totalSize = 0
                            var byteCount = 4
                            for (i in 0 until state.blockSampleCount - 1) {
                                newLaceSizes[i] = 0
                                // Each lace size except the last is the sum of the bytes read
                                // until one is below 255. For example, 255 then 10 gives 265 and
                                // uses 2 bytes.
                                while (true) {
                                    val nextIndex = byteCount + 1
                                    state.readScratch(input, nextIndex)
                                    val byteRead =
                                        blockHeader.data[byteCount].toInt() and 255
                                    val laceSize = newLaceSizes[i] + byteRead
                                    newLaceSizes[i] = laceSize
                                    byteCount = nextIndex
                                    if (byteRead != 255) {
                                        break
                                    }
                                }
                                totalSize += newLaceSizes[i]
                            }
                            // The last sample gets whatever remains after the track number, all
                            // the header bytes and the other samples.
                            newLaceSizes[state.blockSampleCount - 1] =
                                (contentSize - state.blockTrackNumberLength - byteCount
                                        - totalSize)
                        } else if (flags == 3) {
                            // EBML lacing: the first size is an unsigned varint, and each later
                            // one is a signed difference from the size before it.
                            var totalSize = 0
                            var byteCount = 4
                            for (i in 0 until state.blockSampleCount - 1) {
                                newLaceSizes[i] = 0
                                val markerEnd = byteCount + 1
                                state.readScratch(input, markerEnd)
                                // A varint's length comes from the leading 1 bit of its first
                                // byte, so a zero byte has no length marker and is rejected.
                                if (blockHeader.data[byteCount].toInt() != 0) {
                                    var laceValue = 0L
                                    var varintEnd = markerEnd
                                    // lengthIndex is the position of the first set bit, counted
                                    // from the top. A first byte of 0x40 gives lengthIndex 1, so
                                    // one more byte follows. The marker bit is cleared, and the
                                    // following bytes are appended big-endian.
                                    loop@ for (lengthIndex in 0..7) {
                                        val mask =
                                            0x80 shr lengthIndex
                                        if ((blockHeader.data[markerEnd - 1].toInt() and mask) != 0) {
                                            varintEnd = markerEnd + lengthIndex
                                            state.readScratch(input, varintEnd)
                                            laceValue =
                                                (blockHeader.data[markerEnd - 1].toInt() and 255 and mask.inv()).toLong()
                                            for (byteIndex in markerEnd until varintEnd) {
                                                val maskedByte =
                                                    blockHeader.data[byteIndex].toInt() and 255
                                                laceValue = laceValue shl 8 or maskedByte.toLong()
                                            }
                                            // Lace sizes after the first are signed differences
                                            if (i > 0) {
                                                // Subtracting 2^(7n+6)-1, with n = lengthIndex,
                                                // centres the range on zero. A 1-byte 0xBF reads 63
                                                // and gives a difference of 0, while 0x80 reads 0
                                                // and gives -63.
                                                laceValue -= (1L shl lengthIndex * 7 + 6) - 1L
                                            }
                                            break@loop
                                        }
                                    }
                                    // Values outside the Int range are rejected before the size is
                                    // narrowed to Int.
                                    if (laceValue < -2147483648L || laceValue > 2147483647L) {
                                        throw ParserException.createForMalformedContainer(
                                            "EBML lacing sample size out of range.",
                                            null
                                        )
                                    }
                                    val laceSize = laceValue.toInt()
                                    // Differences accumulate: a first size of 500 followed by a
                                    // difference of -20 gives a second size of 480.
                                    newLaceSizes[i] =
                                        if (i == 0) laceSize else laceSize + newLaceSizes[i - 1]
                                    totalSize += newLaceSizes[i]
                                    // byteCount moves past this varint, so the next lace starts
                                    // reading at varintEnd.
                                    byteCount = varintEnd
                                } else {
                                    throw ParserException.createForMalformedContainer(
                                        "No valid varint length mask found",
                                        null
                                    )
                                }
                            }
                            newLaceSizes[state.blockSampleCount - 1] =
                                (contentSize - state.blockTrackNumberLength - byteCount
                                        - totalSize)
                        } else {
                            throw ParserException.createForMalformedContainer(
                                "Unexpected lacing value: $flags",
                                null
                            )
                        }
                    }
                    // data[0] is not masked with 255, so its sign carries into the result and the
                    // timecode is a signed 16-bit offset from the cluster: bytes 0xFF 0xFE give
                    // -2.
                    val currentPosition =
                        (blockHeader.data[1].toInt() and 255) or (blockHeader.data[0]
                            .toInt() shl 8)
                    // The block time is the cluster time in microseconds plus the scaled offset.
                    // clusterTimecodeUs is set by handleIntegerElement for id 231.
                    state.blockTimeUs = state.clusterTimecodeUs + state.scaleTimecodeToUs(
                        currentPosition.toLong()
                    )
                    // blockFlags is 1 for every sample when the track type is 2. For id 163 it is
                    // also 1 when the top bit of the flags byte is set. Otherwise it is 0.
                    state.blockFlags =
                        if (track.type == 2 || (id == 163 && (blockHeader.data[2].toInt() and 128) == 128)) {
                            1
                        } else {
                            0
                        }
                    // Header parsing is finished, so a later call at state 2 goes straight to
                    // writing samples from blockSampleIndex.
                    state.blockState = 2
                    state.blockSampleIndex = 0
                }

                if (id == 163) {
                    // For id 163, each sample is written and committed at once. Its time is the
                    // block start plus its index times the track's default duration, converted
                    // from ns to µs. With 20,000,000 ns, sample 2 lands 40,000 µs after
                    // blockTimeUs.
                    while (state.blockSampleIndex < state.blockSampleCount) {
                        val sampleSize =
                            state.writeSampleData(input, track, state.blockSampleSizes[state.blockSampleIndex])
                        val totalOffset =
                            state.blockTimeUs + (state.blockSampleIndex * track.defaultSampleDurationNs / 1000).toLong()
                        state.commitSample(track, totalOffset, state.blockFlags, sampleSize, 0)
                        state.blockSampleIndex++
                    }
                    // Resetting to 0 makes the next block read its track number again.
                    state.blockState = 0
                } else {
                    // For id 161 only the sample data is written, and each size is replaced by the
                    // count that writeSampleData returns. No sample is committed here, and
                    // blockState stays 2.
                    while (state.blockSampleIndex < state.blockSampleCount) {
                        state.blockSampleSizes[state.blockSampleIndex] =
                            state.writeSampleData(input, track, state.blockSampleSizes[state.blockSampleIndex])
                        state.blockSampleIndex++
                    }
                }
            }

            165 -> {
                // Additional data is only looked at while a block sits at state 2, and it uses
                // that block's track.
                if (state.blockState == 2) {
                    val track = tracks.get(state.blockTrackNumber) as Track?
                    val additionalId = state.blockAdditionalId
                    val additionalData = state.blockAdditionalData
                    // The data is kept only when blockAdditionalId is 4 and the track codec is
                    // V_VP9; handleIntegerElement sets blockAdditionalId for id 238. Any other
                    // content is skipped so the input stays aligned.
                    if (additionalId == 4 && "V_VP9" == track!!.codecId) {
                        additionalData.reset(contentSize)
                        input.readFully(additionalData.data, 0, contentSize)
                    } else {
                        input.skipFully(contentSize)
                    }
                }
            }

            16877 -> {
                state.assertInTrackEntry(id)
                // handleIntegerElement sets blockAddIdType for id 16871, so that element must come
                // earlier in the same track entry for the data here to be kept.
                val mode = state.currentTrack.blockAddIdType
                // Only Dolby Vision configuration records ('dvvC' / 'dvcC') are kept
                if (mode != 1685485123 && mode != 1685480259) {
                    input.skipFully(contentSize)
                } else {
                    val compressionData = ByteArray(contentSize)
                    state.currentTrack.dolbyVisionConfigBytes = compressionData
                    input.readFully(compressionData, 0, contentSize)
                }
            }

            // Unlike the 16877 case, these bytes are kept for every track entry with no type
            // check.
            16981 -> {
                state.assertInTrackEntry(id)
                val compressionData = ByteArray(contentSize)
                state.currentTrack.sampleStrippedBytes = compressionData
                input.readFully(compressionData, 0, contentSize)
            }

            18402 -> {
                // The bytes are read before the track-entry check, so the input has already moved
                // past them if assertInTrackEntry throws.
                val compressionData = ByteArray(contentSize)
                input.readFully(compressionData, 0, contentSize)
                state.assertInTrackEntry(id)
                // The read bytes become the key of a CryptoData with mode 1 and zero encrypted and
                // clear block counts.
                val drmInitData = TrackOutput.CryptoData(
                    1,
                    compressionData,
                    0, 0
                )
                state.currentTrack.cryptoData = drmInitData
            }

            21419 -> {
                // Zeroing scratch and right-aligning the content in its first 4 bytes reads a
                // big-endian value of up to 4 bytes: 2 bytes 0x12 0x34 become 00 00 12 34, which
                // is 4660.
                Arrays.fill(scratch.data, 0.toByte())
                input.readFully(scratch.data, 4 - contentSize, contentSize)
                scratch.setPosition(0)
                state.seekEntryId = scratch.readUnsignedInt().toInt()
            }

            25506 -> {
                state.assertInTrackEntry(id)
                val dataBytes = ByteArray(contentSize)
                state.currentTrack.codecPrivate = dataBytes
                input.readFully(dataBytes, 0, contentSize)
            }

            30322 -> {
                state.assertInTrackEntry(id)
                val privateData = ByteArray(contentSize)
                state.currentTrack.projectionData = privateData
                input.readFully(privateData, 0, contentSize)
            }

            else -> {
                // No other id is expected here, so any other binary element is treated as a
                // malformed container.
                throw ParserException.createForMalformedContainer(
                    "Unexpected id: $id",
                    null
                )
            }
        }
    }

    /**
     * Stores the value of one integer element in the reader. Track properties first call
     * assertInTrackEntry and are written to currentTrack; block, cluster, cue and seek values go
     * into the reader's own fields. Unlike in readElement, ids not listed are ignored. The version
     * and encoding checks throw a ParserException for unsupported values, which stops the parse.
     */
    fun handleIntegerElement(id: Int, value: Long) {
        val state = target as MatroskaReader
        when (id) {
            131 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.type = value.toInt()
            }

            136 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.flagDefault = value == 1L
            }

            // The value is converted at once with the current timecodeScale, as are the cluster
            // and cue times below.
            155 -> state.blockDurationUs = state.scaleTimecodeToUs(value)
            159 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.channelCount = value.toInt()
            }

            176 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.width = value.toInt()
            }

            179 -> {
                state.assertInCues(id)
                // Each value appends one cue time, and the 241 case appends the matching cluster
                // position.
                state.cueTimesUs.add(state.scaleTimecodeToUs(value))
            }

            186 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.height = value.toInt()
            }

            215 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.number = value.toInt()
            }

            231 -> state.clusterTimecodeUs = state.scaleTimecodeToUs(value)
            238 -> state.blockAdditionalId = value.toInt()
            241 -> {
                // Only the first cluster position is kept. While seenClusterPositionForCuePoint is
                // true, further values are dropped.
                if (!state.seenClusterPositionForCuePoint) {
                    state.assertInCues(id)
                    state.cueClusterPositions.add(value)
                    state.seenClusterPositionForCuePoint = true
                }
            }

            // Only the element's presence matters; its value is ignored.
            251 -> state.blockHasReferenceBlock = true
            16871 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.blockAddIdType = value.toInt()
            }

            16980 -> {
                if (value != 3L) {
                    throw ParserException.createForMalformedContainer(
                        "ContentCompAlgo $value not supported",
                        null
                    )
                }
            }

            17029 -> {
                // Versions 1 and 2 pass, while 0 or 3 throws.
                if (value < 1 || value > 2) {
                    throw ParserException.createForMalformedContainer(
                        "DocTypeReadVersion $value not supported",
                        null
                    )
                }
            }

            17143 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer(
                        "EBMLReadVersion $value not supported",
                        null
                    )
                }
            }

            18401 -> {
                if (value != 5L) {
                    throw ParserException.createForMalformedContainer(
                        "ContentEncAlgo $value not supported",
                        null
                    )
                }
            }

            18408 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer(
                        "AESSettingsCipherMode $value not supported",
                        null
                    )
                }
            }

            20529 -> {
                if (value != 0L) {
                    throw ParserException.createForMalformedContainer(
                        "ContentEncodingOrder $value not supported",
                        null
                    )
                }
            }

            20530 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer(
                        "ContentEncodingScope $value not supported",
                        null
                    )
                }
            }

            // Seek positions are stored relative to the segment: a value of 1000 with
            // segmentContentPosition 48 is stored as 1048.
            21420 -> state.seekEntryPosition = value + state.segmentContentPosition
            21432 -> {
                // Values map as 0 to 0, 1 to 2, 3 to 1 and 15 to 3; any other value leaves
                // stereoMode as it was.
                val packedValue = value.toInt()
                state.assertInTrackEntry(id)
                if (packedValue == 0) {
                    state.currentTrack.stereoMode = 0
                } else if (packedValue != 1) {
                    if (packedValue == 3) {
                        state.currentTrack.stereoMode = 1
                    } else if (packedValue == 15) {
                        state.currentTrack.stereoMode = 3
                    }
                } else {
                    state.currentTrack.stereoMode = 2
                }
            }

            21680 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.displayWidth = value.toInt()
            }

            21682 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.displayUnit = value.toInt()
            }

            21690 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.displayHeight = value.toInt()
            }

            21930 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.flagForced = value == 1L
            }

            21945 -> {
                state.assertInTrackEntry(id)
                val packedValue = value.toInt()
                // 1 maps to 2 and 2 maps to 1; other values leave colorRange unchanged.
                if (packedValue == 1) {
                    state.currentTrack.colorRange = 2
                } else if (packedValue == 2) {
                    state.currentTrack.colorRange = 1
                }
            }

            21946 -> {
                state.assertInTrackEntry(id)
                val packedValue = value.toInt()
                // 3 is the default result and is kept for 1, 6 and 7. 16 gives 6 and 18 gives 7.
                // Anything else gives -1, which leaves colorTransfer unchanged.
                var colorStandard = 3
                if (packedValue != 1) {
                    if (packedValue != 16) {
                        if (packedValue != 18) {
                            if (packedValue != 6 && packedValue != 7) {
                                colorStandard = -1
                            }
                        } else {
                            colorStandard = 7
                        }
                    } else {
                        colorStandard = 6
                    }
                }

                if (colorStandard != -1) {
                    state.currentTrack.colorTransfer = colorStandard
                }

            }

            21947 -> {
                state.assertInTrackEntry(id)
                // hasColorInfo is set even when the mapping below returns -1 and colorSpace is
                // left as it was.
                state.currentTrack.hasColorInfo = true
                val colorTransfer = ColorInfo.isoColorPrimariesToColorSpace(value.toInt())

                if (colorTransfer != -1) {
                    state.currentTrack.colorSpace = colorTransfer
                }
            }

            21948 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.maxContentLuminance = value.toInt()
            }

            21949 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.maxFrameAverageLuminance = value.toInt()
            }

            21998 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.maxBlockAdditionId = value.toInt()
            }

            22186 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.codecDelayNs = value
            }

            22203 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.seekPreRollNs = value
            }

            25188 -> {
                state.assertInTrackEntry(id)
                state.currentTrack.audioBitDepth = value.toInt()
            }

            30321 -> {
                state.assertInTrackEntry(id)
                val packedValue = value.toInt()
                // Only 0 to 3 are copied; other values keep the previous projectionType.
                if (packedValue == 0) {
                    state.currentTrack.projectionType = 0
                } else if (packedValue == 1) {
                    state.currentTrack.projectionType = 1
                } else if (packedValue == 2) {
                    state.currentTrack.projectionType = 2
                } else if (packedValue == 3) {
                    state.currentTrack.projectionType = 3
                }
            }

            2352003 -> {
                state.assertInTrackEntry(id)
                // readElement uses this duration to space the samples of a block with id 163. It
                // is stored as an Int, in nanoseconds.
                state.currentTrack.defaultSampleDurationNs = value.toInt()
            }

            // Times already converted with an earlier scale are not recomputed when this value
            // arrives.
            2807729 -> state.timecodeScale = value
            else -> {}
        }

    }

    /**
     * target must be a MultiTypeWrapper whose second slot is an EventSubject. A loaded form is
     * pushed to that subject as a FormResult with type 1.
     */
    override fun onConsentFormLoadSuccess(form: ConsentFormHandle?) {
        ((target as MultiTypeWrapper).second as EventSubject).onNext(ConsentEvent().also {
            it.type = 1
            it.value = form
        })
    }

    /**
     * target must be a DownloadSheetDialog. A denial logs an event and shows a short toast built
     * from the dialog's context.
     */
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        AppUtils.logEvent(ResourceStrings.PERMISSION_DENIED)
        Toast.makeText(
            (target as DownloadSheetDialog).context,
            target.context.getString(R.string.bp),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {

        // Work starts only when every requested permission is granted; a partial grant does
        // nothing.
        if (allGranted) {
            val defaultDispatcher = Dispatchers.Default
            // The dialog's work runs in a new scope on Dispatchers.IO, off the main thread.
            CoroutineLauncher.launch(
                CoroutineLauncher.createScope(
                    Dispatchers.IO
                ),
                null,
                BranchedSuspendLambda(target as DownloadSheetDialog, null, 12), 3
            )
        }
    }

    fun syncTimestamp() {
        val source = target as StreamingSource
        val timestamp: Long
        run {
            // When SntpClient has not been initialized, the offset is set to C.TIME_UNSET.
            timestamp = if (SntpClient.isInitialized()) SntpClient.getElapsedRealtimeOffsetMs() else C.TIME_UNSET
        }
        source.elapsedRealtimeOffsetMs = timestamp
        source.processManifest(true)
    }

    override fun get(): Any? {
        // Kind 2 wraps the Context from a TaggedDelegate. Kind 4 opens the "settings" preferences
        // in mode 0, which is private. Any other kind returns a new VariantComponent(5).
        when (kind) {
            2 -> return ContextService(((target as TaggedDelegate).get()) as Context)
            4 -> return ((target as ApplicationHolder).application as Application).getSharedPreferences(
                "settings", 0
            ).also { LocaleHelper.checkNotNull(it) }

            else -> {
                // The cast only checks that target is an AppModule; the module itself is not used.
                target as AppModule
                return VariantComponent(5)
            }
        }
    }

}
