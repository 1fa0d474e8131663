package app.tasks.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.CallbackDispatcher
import app.tasks2.TaskUndoneFragment
import app.ui.list.ActionClickListener
import com.vid_dl.lite.R
import dv.ixvevan.strong.sniffer.TaskModel
import holders.TaskHolder

/**
 * The list of the Downloading page (unfinished tasks): thumbnail, name, progress, state and size.
 * A click on a row pauses or resumes it (CallbackDispatcher 3), the more button opens the task
 * menu (ActionClickListener 8), and in selection mode the check box fills the host's
 * downloadQueue (TaskCheckChangeListener 1). Without a host, menu and selection are skipped.
 * Task states: 2 waiting, 3 downloading, 4 paused, 5 failed (6, finished, is on the other page).
 */
class UndoneTaskAdapter(
    val rootView: View,
    val context: Context,
    val tasks: MutableList<TaskModel>,
    val host: TaskUndoneFragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectMode = false

    /** The same flag under the name the list actions use. */
    var selectionMode: Boolean
        get() = selectMode
        set(value) {
            selectMode = value
        }

    override fun getItemCount(): Int = tasks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        UndoneTaskViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_task_undone, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as UndoneTaskViewHolder
        val task = tasks[position]

        holder.blurView.setupWith(holder.blurTarget).setFrameClearDrawable(rootView.background).setBlurRadius(5.0f)
        holder.blurView.clipToOutline = true
        holder.blurView.outlineProvider = ClipOutlineProvider(holder, 1)

        com.bumptech.glide.Glide.with(context.applicationContext)
            .load(task.thumbnailUrl)
            .centerCrop()
            .error(R.drawable.kk)
            .into(holder.thumbnail)

        holder.title.text = task.resourceName
        val percent = if (task.resourceLength > 0L) (task.downloadedLength * 100 / task.resourceLength).toInt() else 0
        holder.progress.progress = percent
        holder.statusText.text = when (task.status) {
            3 -> context.getString(R.string.gb) + " " + percent + "%"
            4 -> context.getString(R.string.undone_paused)
            5 -> context.getString(R.string.undone_failed)
            else -> context.getString(R.string.g_)
        }
        holder.sizeText.text = if (task.resourceLength > 0L) {
            com.bumptech.glide.d_2.s(task.downloadedLength) + " / " + com.bumptech.glide.d_2.s(task.resourceLength)
        } else {
            com.bumptech.glide.d_2.s(task.downloadedLength)
        }

        holder.moreButton.visibility = if (selectMode) View.INVISIBLE else View.VISIBLE
        holder.selectBox.visibility = if (selectMode) View.VISIBLE else View.GONE
        holder.selectBox.setOnCheckedChangeListener(null)
        holder.selectBox.isChecked = task.checked
        holder.selectBox.setOnCheckedChangeListener(TaskCheckChangeListener(task, this, 1))

        holder.moreButton.tag = task
        holder.moreButton.setOnClickListener(ActionClickListener(8, this, task))
        val dispatcher = CallbackDispatcher(3, task, TaskHolder(host, context))
        holder.itemView.setOnClickListener { dispatcher.invoke(it) }
    }
}
