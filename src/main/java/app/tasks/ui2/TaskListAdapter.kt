/*
 * Shows TaskModel rows in a RecyclerView: tasks holds the current rows, and setItems replaces them
 * and rebinds every row. onBindViewHolder fills in the quality text, HD badge, size text and
 * selection state, then attaches an ItemClickListener for the row. taskList returns the rows whose
 * checked flag is set.
 */
package app.tasks.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemClickListener
import app.files.AppUtils
import app.files.ImageLoader
import app.support.ResourceUtils.Companion.xorStrings
import com.vid_dl.lite.R
import dv.ixvevan.strong.sniffer.TaskModel
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.Locale

class TaskListAdapter(

    val context: Context,

    val rootView: View,

    val showThumbnails: Boolean,

    var tasks: List<TaskModel>,

    val onItemClick: (TaskModel) -> Any?,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once for each adapter instance and bound to the IO dispatcher.
     */
    val scope: CoroutineScope = CoroutineLauncher.createScope(Dispatchers.IO)

    /** The to-do list form: empty until [setItems] / [setTasks]. */
    constructor(context: Context, rootView: View, showThumbnails: Boolean, onItemClick: (TaskModel) -> Any?) :
        this(context, rootView, showThumbnails, ArrayList(), onItemClick)

    /**
     * Both getters read tasks each time, so they reflect later replacements made by setItems.
     */
    val items: List<TaskModel> get() = tasks
    val data: List<TaskModel> get() = tasks

    fun setItems(list: List<TaskModel>) {
        // Copying into a new ArrayList means later changes to the caller's list do not alter the
        // rows the adapter shows.
        tasks = ArrayList(list)
        notifyDataSetChanged()
    }

    /**
     * The var tasks already generates a JVM setter setTasks(List), so this function needs another
     * JVM name to avoid a signature clash.
     */
    @JvmName("replaceTasks")
    fun setTasks(list: List<TaskModel>) = setItems(list)

    /** The chosen (checked) tasks. */
    fun taskList(): List<TaskModel> = tasks.filter { it.checked }

    override fun getItemCount(): Int = tasks.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast only holds for holders made by onCreateViewHolder; any other holder type throws
        // ClassCastException.
        with(holder as TaskViewHolder) {
            val task = tasks[position]

            // The value from b() is read once per bind and passed to the click listener at the
            // end.
            val bindAdapterPosition = b()
            val adapter = adapter

            // Locale.ENGLISH keeps uppercasing independent of the device locale, so "p" becomes
            // "P" everywhere.
            viewBinding.qualityText.text = when {
                task.quality.isNotEmpty() == true -> task.quality.uppercase(Locale.ENGLISH)
                else -> xorStrings("", "")
            }

            when {
                // When the stored flag is true, the badge is hidden whatever the quality. When the
                // flag is off and showThumbnails is false, neither branch runs and the recycled
                // view keeps its earlier visibility.
                ImageLoader.store?.decodeBool(xorStrings("", ""), false) == true -> {
                    viewBinding.hdBadge.visibility = View.GONE
                }

                adapter.showThumbnails -> {
                    // The badge is only shown for qualities of 1080 and above
                    viewBinding.hdBadge.visibility =
                        if (AppUtils.parseDigits(task.quality) < 1080) View.GONE else View.VISIBLE
                }
            }
            viewBinding.sizeText.text = when {
                // Only a positive length is formatted; zero or a negative length falls to the else
                // text.
                task.resourceLength > 0L -> {
                    String.format(xorStrings("", ""), com.bumptech.glide.d_2.s(task.resourceLength))
                }
                else -> xorStrings("", "")
            }

            // The selected state mirrors checked, so selector drawables show which rows are
            // chosen.
            viewBinding.root.isSelected = task.checked
            viewBinding.sizeText.isSelected = task.checked
            viewBinding.sizeText.isSelected = task.checked

            // The listener is rebound on every bind, so a recycled view acts on its current task
            // and position rather than on old ones.
            AppUtils.setClickAction(itemView, ItemClickListener(adapter, task, bindAdapterPosition, 3))
        }
    }

    /**
     * Create a new task item view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies layout params.
        val itemView = LayoutInflater.from(context).inflate(R.layout.d6, parent, false)
        return TaskViewHolder(this, itemView)
    }
}
