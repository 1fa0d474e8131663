/*
 * Caches the views of one task row, each looked up once when the holder is created. It also keeps
 * the owning adapter, so binding code can reach the adapter's root view, activity and selection
 * mode through the holder.
 */
package app.tasks.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.vid_dl.lite.R

import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView

class TaskViewHolder(
    val adapter: TaskAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: ImageView
    val title: TextView
    val subtitle: TextView
    val meta: TextView
    val moreButton: ImageView
    val selectBox: AppCompatCheckBox
    /**
     * blurTarget is the view the blur view is set up with. The adapter wires the two together on
     * each bind.
     */
    val blurTarget: BlurTarget
    val blurView: BlurView

    init {
        thumbnail = itemView.findViewById(R.id.ov)
        title = itemView.findViewById(R.id.a18)
        subtitle = itemView.findViewById(R.id.a1_)
        meta = itemView.findViewById(R.id.a19)
        moreButton = itemView.findViewById(R.id.ou)
        selectBox = itemView.findViewById(R.id.fo)
        blurTarget = itemView.findViewById(R.id.ow)
        blurView = itemView.findViewById(R.id.dr)
    }
}
