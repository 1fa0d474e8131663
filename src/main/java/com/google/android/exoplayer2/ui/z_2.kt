package com.google.android.exoplayer2.ui

import android.widget.PopupWindow
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * A copy of an older ExoPlayer's track-selection list of the control view's settings popup (whose
 * fields ExoPlayer 2.19 keeps private): [g] the control view's track selector and settings window,
 * [d] the renderer indices listed, [f] their mapped track info, [p] shows the chosen track's name.
 */
open class z_2(@JvmField val g: Host) {
    /** The control view's parts the list works on. */
    class Host(@JvmField val trackSelector: DefaultTrackSelector?, @JvmField val settingsWindow: PopupWindow)

    @JvmField
    val d: MutableList<Int> = ArrayList()

    @JvmField
    var f: MappingTrackSelector.MappedTrackInfo? = null

    /** Called with the chosen track's name (the settings row's subtext). */
    open fun p(trackName: String) {}
}

/** One row of [z_2]: renderer index [a], track group index [b], track index [c], track name [d]. */
class y_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: String)
