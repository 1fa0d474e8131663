package app.tasks.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.vid_dl.lite.R
import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView

/** One row of the Downloading page; keeps its adapter as [TaskViewHolder] does. */
class UndoneTaskViewHolder(
    val adapter: UndoneTaskAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: ImageView = itemView.findViewById(R.id.undone_thumbnail)
    val title: TextView = itemView.findViewById(R.id.undone_title)
    val progress: ProgressBar = itemView.findViewById(R.id.undone_progress)
    val statusText: TextView = itemView.findViewById(R.id.undone_status)
    val sizeText: TextView = itemView.findViewById(R.id.undone_size)
    val moreButton: ImageView = itemView.findViewById(R.id.undone_more)
    val selectBox: AppCompatCheckBox = itemView.findViewById(R.id.undone_check)
    val blurTarget: BlurTarget = itemView.findViewById(R.id.undone_blur_target)
    val blurView: BlurView = itemView.findViewById(R.id.undone_blur)
}
