package dv.ixvevan.strong.main

import android.Manifest
import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionHandler
import app.player.AppBaseActivity
import app.tasks.DispatchFunction1
import app.tasks.findSiteTask
import app.tasks.ui2.TaskTodoAdapter
import com.hjq.permissions.XXPermissions
import com.vid_dl.lite.R
import dv.ixvevan.strong.sniffer.TaskModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The undone-downloads screen: lists the tasks handed over in the intent ([EXTRA_TASKS]; with
 * [EXTRA_URL] the first task of that site that is not stored yet comes pre-checked). Download asks
 * for the storage permission; once granted, BranchedSuspendLambda kind 2 creates the checked tasks
 * that are not downloading yet, and the screen closes when they are handed on ([onTaskFinished]).
 */
class TaskTodoActivity : AppBaseActivity() {

    lateinit var mAdapter: TaskTodoAdapter
    private lateinit var downloadButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_todo)
        downloadButton = findViewById(R.id.todo_download)
        val list = findViewById<RecyclerView>(R.id.todo_list)
        mAdapter = TaskTodoAdapter(this, window.decorView, false, DispatchFunction1(this, 0))
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = mAdapter

        val models: List<TaskModel> = intent.getParcelableArrayListExtra<TaskModel>(EXTRA_TASKS) ?: ArrayList()
        mAdapter.setItems(models)
        val url = intent.getStringExtra(EXTRA_URL)
        if (url != null && models.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                findSiteTask(models, Ref.ObjectRef<TaskModel?>(), url, this@TaskTodoActivity)(this)
                withContext(Dispatchers.Main) {
                    mAdapter.notifyDataSetChanged()
                    refresh()
                }
            }
        }

        downloadButton.setOnClickListener {
            XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(ActionHandler(this, 0))
        }
        refresh()
    }

    /** Download is offered only while some task is checked. */
    fun refresh() {
        downloadButton.isEnabled = mAdapter.taskList().isNotEmpty()
    }

    companion object {
        const val EXTRA_TASKS = "tasks"
        const val EXTRA_URL = "url"

        /** Called once the chosen tasks were handed on; [finishListener] (if any) hears it once. */
        @JvmStatic
        var finishListener: (() -> Unit)? = null

        @JvmStatic
        fun onTaskFinished() {
            val listener = finishListener
            finishListener = null
            listener?.invoke()
        }
    }
}
