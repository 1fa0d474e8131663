package app.ui

import android.view.ViewGroup

/** Shared layout parameters; callers touch [DEFAULT_LAYOUT_PARAMS] to load them. */
object ViewLayouts {
    @JvmField
    val DEFAULT_LAYOUT_PARAMS = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
