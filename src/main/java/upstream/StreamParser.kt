package upstream

/** ExoPlayer's ParsingLoadable.Parser: parses the loaded stream of a Uri. */
typealias StreamParser = com.google.android.exoplayer2.upstream.ParsingLoadable.Parser<Any?>
