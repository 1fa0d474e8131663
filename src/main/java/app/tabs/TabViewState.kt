package app.tabs

import android.graphics.Bitmap

/**
 * An immutable value object representing the [TabViewHolder] state.
 */
data class TabViewState(
  val id: Int,
  val title: String,
  val url: String,
  val favicon: Bitmap?,
  val isForegroundTab: Boolean
)
