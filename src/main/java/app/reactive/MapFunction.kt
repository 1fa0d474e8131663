package app.reactive

/** Maps a value of a stream to another. */
interface MapFunction {
    fun apply(value: Any?): Any?
}
