package app.dispatch2

/** The display's vsync period and the offset at which frames are released (both in ns, or C.TIME_UNSET). */
class FrameTimer {
    @JvmField var vsyncDurationNs: Long = -9223372036854775807L
    @JvmField var vsyncOffsetNs: Long = -9223372036854775807L
}
