package app.tasks.ui2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vid_dl.lite.R

/** Row of layout d6 (quality, HD badge, size) as the task lists bind it. */
class TaskItemBinding(val root: View, val qualityText: TextView, val hdBadge: TextView, val sizeText: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = TaskItemBinding(
            view,
            view.findViewById(R.id.quality_text),
            view.findViewById(R.id.hd_badge),
            view.findViewById(R.id.size_text)
        )
    }
}

/** Holder of a [TaskListAdapter] row; keeps its adapter for the click. */
class TaskViewHolder(val adapter: TaskListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: TaskItemBinding = TaskItemBinding.bind(itemView)

    /** The row's position in its adapter at bind time. */
    fun b(): Int = bindingAdapterPosition
}
