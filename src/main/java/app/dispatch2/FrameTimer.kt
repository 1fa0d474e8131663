package app.dispatch2

import com.google.android.exoplayer2.C

/** The display's vsync period and the offset at which frames are released (both in ns, or C.TIME_UNSET). */
class FrameTimer {
    @JvmField var vsyncDurationNs: Long = C.TIME_UNSET
    @JvmField var vsyncOffsetNs: Long = C.TIME_UNSET
}
