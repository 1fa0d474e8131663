package app.tasks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder as s1_2
import com.vid_dl.lite.R

class SiteViewHolder(itemView: View) : s1_2(itemView) {

        val logoView: ImageView = itemView.findViewById(R.id.or)
        val titleView: TextView = itemView.findViewById(R.id.a12)
}
