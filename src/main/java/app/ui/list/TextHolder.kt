/*
 * Caches the single label TextView of a text row for binding.
 */
package app.ui.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vid_dl.lite.R

class TextHolder(view: View) : RecyclerView.ViewHolder(view) {

    val label: TextView = view.findViewById(R.id.a00)
}
