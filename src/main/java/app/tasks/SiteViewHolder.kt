/*
 * Holds the logo image and title text views of one site list row, looked up by id once when the
 * holder is built so that rebinding the row can reuse them.
 */
package app.tasks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vid_dl.lite.R

class SiteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val logoView: ImageView = itemView.findViewById(R.id.or)
        val titleView: TextView = itemView.findViewById(R.id.a12)
}
