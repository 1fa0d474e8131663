package m8

/** ExoPlayer's FlagSet under the obfuscated name some callers import. */
typealias e_2 = com.google.android.exoplayer2.util.FlagSet
