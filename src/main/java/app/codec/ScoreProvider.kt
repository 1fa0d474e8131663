package app.codec

/** Scores a codec: 1 when it supports the format, 0 when not, -1 when the query failed. */
interface ScoreProvider {
    fun isSupported(codec: Any?): Int
}
