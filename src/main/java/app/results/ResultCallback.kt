package app.results

import com.google.android.exoplayer2.util.ListenerSet

/** ExoPlayer's listener event (ListenerSet.Event.invoke(listener)), under the name its callers use. */
typealias ResultCallback = ListenerSet.Event<Any?>
