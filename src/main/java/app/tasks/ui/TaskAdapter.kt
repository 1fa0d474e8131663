/*
 * Binds finished download tasks from tasks into blurred rows, filling the thumbnail, the texts and
 * a size-and-time line, and switches rows between normal and selection mode. Checkbox changes go
 * to TaskCheckChangeListener, which updates the task and the host fragment's selection. The more
 * button and the row itself get click listeners built from this adapter. selectionMode is read on
 * every bind, so a change shows only after rows are rebound.
 */
package app.tasks.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.tasks.ClickRouter
import app.tasks2.TaskDoneFragment
import app.ui.list.ActionClickListener

import com.blankj.utilcode.util.s_2
import com.vid_dl.lite.R

import dv.ixvevan.strong.sniffer.TaskModel

import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList

import javax.net.ssl.HttpsURLConnection

class TaskAdapter(
    val rootView: View,
    activity: FragmentActivity,
    val tasks: ArrayList<TaskModel>,
    val host: TaskDoneFragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held as a plain Activity. It is the context for Glide and inflation, and listeners reach it
     * through the adapter.
     */
    val activity: Activity = activity

    var selectionMode = false

    override fun getItemCount(): Int {
        return tasks.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TaskViewHolder

        val task = tasks[position]

        val moreButton = holder.moreButton
        val selectBox = holder.selectBox

        val blurTarget = holder.blurTarget
        val blurView = holder.blurView

        val rootView = holder.adapter.rootView
        val activity = holder.adapter.activity

        // The blur is set up again on every bind, with the root view's background drawn under the
        // blurred frame and a radius of 5.
        val blurController = blurView.setupWith(blurTarget).setFrameClearDrawable(rootView.background)
        blurController.setBlurRadius(5.0f)

        blurView.setClipToOutline(true)

        // Kind 0 clips the blur view to the outline of its own background, reached through this
        // holder.
        blurView.setOutlineProvider(
            ClipOutlineProvider(holder, 0)
        )

        com.bumptech.glide.Glide.with(activity)
            .load(task.thumbnailUrl)
            .centerCrop()
            .error(R.drawable.kk)
            .into(holder.thumbnail)

        holder.title.text = task.durationText
        holder.subtitle.text = task.resourceName

        // Without a completion time, the meta text is cleared.
        if (task.completeTime != null) {
            // A URL path is sized by the server's content length, otherwise by the local file
            val path = task.localPath
            // The length stays -1 when neither the server nor the file gives a size.
            var length = -1L
            var measured = false
            if (path.matches(Regex("[a-zA-z]+://[^\\s]*"))) {
                var connection: HttpsURLConnection? = null
                try {
                    connection = URL(path).openConnection() as HttpsURLConnection
                    connection.setRequestProperty("Accept-Encoding", "identity")
                    connection.connect()
                    if (connection.responseCode == 200) {
                        length = connection.contentLength.toLong()
                    }
                    // Any reply counts as measured, so a non-200 status leaves length at -1
                    // without checking the local file. Any failure falls through to the file
                    // check.
                    measured = true
                } catch (e: Exception) {
                } finally {
                    connection?.disconnect()
                }
            }
            if (!measured) {
                val file = com.blankj.utilcode.util.b_2.b(path)
                if (file != null && file.exists() && file.isFile) {
                    length = file.length()
                }
            }
            val sizeText = com.bumptech.glide.d_2.s(length)
            // The formatter is looked up in the returned map by its pattern and is created and
            // stored there when missing, so later binds reuse it.
            val formats = s_2.a.get() as MutableMap<String, SimpleDateFormat>
            var format: DateFormat? = formats["yyyy-MM-dd HH:mm:ss"]
            if (format == null) {
                format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                formats["yyyy-MM-dd HH:mm:ss"] = format
            }
            val formattedTime = format.format(task.completeTime)
            // The line reads as the size text, a middle dot, then the completion time in the
            // pattern yyyy-MM-dd HH:mm:ss.
            holder.meta.text = String.format("%s · %s", sizeText, formattedTime)
        } else {
            holder.meta.text = ""
        }

        // In selection mode the more button keeps its space while hidden.
        moreButton.visibility = if (holder.adapter.selectionMode) View.INVISIBLE else View.VISIBLE
        selectBox.visibility = if (holder.adapter.selectionMode) View.VISIBLE else View.GONE

        // The old listener is removed before setting isChecked. Otherwise a recycled holder would
        // report this task's stored state to the previous task's listener.
        selectBox.setOnCheckedChangeListener(null)
        selectBox.isChecked = task.checked
        selectBox.setOnCheckedChangeListener(
            TaskCheckChangeListener(task, holder.adapter, 0)
        )

        // The tag is reset on every bind, so a recycled button carries this row's task and not an
        // earlier one's.
        moreButton.tag = task

        moreButton.setOnClickListener(
            ClickRouter(holder.adapter, 10)
        )

        holder.itemView.setOnClickListener(
            ActionClickListener(7, holder.adapter, task)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.d9, parent, false)

        return TaskViewHolder(this, view)
    }
}
