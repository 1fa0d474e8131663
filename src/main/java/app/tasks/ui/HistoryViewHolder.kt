/*
 * Holds the favicon image, URL text and menu button of one history row, each looked up once when
 * the holder is created.
 */
package app.tasks.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vid_dl.lite.R

class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val favicon: ImageView = view.findViewById(R.id.l8)
    val urlText: TextView = view.findViewById(R.id.dt)
    val moreButton: ImageView = view.findViewById(R.id.ga)
}
