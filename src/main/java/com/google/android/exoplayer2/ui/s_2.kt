package com.google.android.exoplayer2.ui

import android.view.View
import app.ui.list.MultiTypeAdapter

/**
 * App click listener that the obfuscator placed in ExoPlayer's package (not an ExoPlayer class).
 * Kind 1: an icon-and-label row of a [MultiTypeAdapter] (type 2): its item at [position] goes to the
 * adapter's callback (its payload, e.g. the search-engine choice).
 */
class s_2(val adapter: Any, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val owner = adapter as MultiTypeAdapter
        @Suppress("UNCHECKED_CAST")
        (owner.payload as (Any?) -> Any?).invoke((owner.callback as List<*>)[position])
    }
}
