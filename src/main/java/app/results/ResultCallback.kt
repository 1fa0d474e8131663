package app.results

/** An event handed to each listener in turn (as ExoPlayer's ListenerSet.Event): invoke(listener). */
fun interface ResultCallback {
    fun invoke(value: Any?)
}
