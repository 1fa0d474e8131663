/*
 * Shows the list of unfinished download tasks in a RecyclerView, fills it through BackendRequest
 * queries, and keeps rows current from DownloadEvent messages posted on EventBus. A mode field
 * separates the normal list (1) from a selection state (2), and back presses leave the selection
 * state first. Per-task menus call back into showConfirmDeletion and renameResource, which update
 * taskList, the adapter and the empty view. The EventBus subscription and connectivity receiver
 * are registered in onViewCreated and released in onDestroyView, so those two methods must stay
 * paired.
 */
package app.tasks2

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.h0_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.y0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.e_2
import com.bumptech.glide.f_2
import com.kongzue.dialogx.dialogs.InputDialog
import com.vid_dl.lite.R
import dv.ixvevan.strong.ads.nativetemplates.TemplateView
import dv.ixvevan.strong.sniffer.TaskModel
import app.tasks.ui.UndoneTaskAdapter as TaskAdapter
import app.download.tasks.BackendRequest
import app.ads.NativeAdLoader
import app.tasks.model.ResourceCache
import events.DownloadEvent
import app.tasks.UserGuideClickListener
import app.base.BaseFragment
import app.webclient.BackPressHandler
import app.databinding.DialogBinding
import app.files.ImageLoader as MmkvStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.gson.Gson
import app.tasks2.VisibilityToggleRunnable as DialogLifecycleListener
import app.callbacks.LaunchResultCallback
import org.apache.log4j.Logger
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * The lint check is suppressed because resetProgress and showConfirmDeletion redraw the whole list
 * with notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class TaskUndoneFragment : BaseFragment(), BackPressHandler {
    val logger = Logger.getLogger(TaskUndoneFragment::class.java)
    /**
     * Created in onCreate and force-unwrapped afterward, so any method that touches it must not
     * run before onCreate.
     */
    var adapter: TaskAdapter? = null
    /**
     * Indices in this list are used directly as adapter positions in resourceChanged's
     * notifyItemChanged calls.
     */
    val taskList = mutableListOf<TaskModel>()
    /**
     * Created in onCreate with this fragment and shut down in onDestroyView; every use
     * force-unwraps it.
     */
    var presenter: BackendRequest? = null
    /**
     * 1 is the normal list and 2 the selection state; onBackPressed reads it and resetProgress
     * sets it back to 1.
     */
    var mode = 1
    lateinit var binding: DialogBinding
    var nativeAdHelper: NativeAdLoader? = null
    /**
     * Keyed by resourceUrl, this holds the time of the last row refresh so resourceChanged can
     * throttle progress events; status 4 removes the entry.
     */
    val lastUpdateTimes = mutableMapOf<String, Long>()
    val extraList = ArrayList<Any>()
    val downloadQueue = ArrayList<TaskModel>()

    /**
     * Runs only the empty-state refresh and the backend delete; unlike showConfirmDeletion, it
     * leaves taskList, ResourceCache and the adapter untouched.
     */
    fun deleteTask(model: TaskModel) = confirmDeletion(model)

    fun exitSelectionMode() = resetProgress()

    /**
     * In mode 2 the press leaves selection mode and returns false; in any other mode it returns
     * true and changes nothing.
     */
    override fun onBackPressed(): Boolean {
        if (mode == 2) {
            resetProgress()
            return false
        } else {
            return true
        }
    }

    /**
     * Needs binding from onCreateView and adapter from onCreate; calling it before either exists
     * throws.
     */
    fun resetProgress() {
        binding.selectionBar.visibility = View.GONE
        binding.selectedCountText.text = getString(R.string.ts, 0)
        mode = 1
        val taskAdapter = adapter!!
        taskAdapter.selectMode = false
        taskAdapter.notifyDataSetChanged()
    }

    /**
     * confirmDeletion checks the empty state before the removal below, so the later isEmpty check
     * is what reveals the empty text. Example: with one task, updateEmptyState sees size 1 and
     * keeps the list visible, then removal leaves size 0 and emptyText is shown here.
     */
    fun showConfirmDeletion(model: TaskModel) {
        confirmDeletion(model)
        taskList.remove(model)
        ResourceCache.removeExecutedTask(model)

        if (taskList.isEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
        }
        // selectMode is cleared as well, so a deletion also drops row selection state in the
        // adapter.
        val taskAdapter = adapter!!
        taskAdapter.selectMode = false
        taskAdapter.notifyDataSetChanged()
    }

    /**
     * Opens a text-input dialog whose OK button goes to RenameDialogListener with the task, this
     * fragment and 1, then restyles the dialog's inner views through dialogImpl once show has
     * returned.
     */
    fun renameResource(taskModel: TaskModel) {
        val inputDialog = InputDialog.show(requireActivity().getString(R.string.b_), "",
            requireActivity().getString(R.string.e3), requireActivity().getString(R.string.cz))
            .setOkButton(RenameDialogListener(taskModel, this, 1))
            .setBackgroundColor(Color.parseColor("#252539"))
            .setBackgroundColor(requireActivity().getColor(R.color.bm))
        inputDialog.dialogImpl.txtInput.setBackgroundResource(R.drawable.pe)
        inputDialog.dialogImpl.txtDialogTitle.setTextColor(requireActivity().getColor(R.color.f))
        inputDialog.dialogImpl.btnSelectPositive.setTextColor(requireActivity().getColor(R.color.g))
        inputDialog.dialogImpl.btnSelectNegative.setTextColor(requireActivity().getColor(R.color.g))
        // Each lifecycle event builds a new DialogLifecycleListener for this fragment, passing 1
        // when the dialog is shown and 0 when it is dismissed.
        inputDialog.setDialogLifecycleCallback(object : com.kongzue.dialogx.interfaces.DialogLifecycleCallback<com.kongzue.dialogx.dialogs.MessageDialog>() {
            override fun onShow(dialog: com.kongzue.dialogx.dialogs.MessageDialog) = DialogLifecycleListener(this@TaskUndoneFragment, 1).run(dialog)
            override fun onDismiss(dialog: com.kongzue.dialogx.dialogs.MessageDialog) = DialogLifecycleListener(this@TaskUndoneFragment, 0).run(dialog)
        })
    }

    /**
     * Reads the empty state from taskList as it is now, then asks the presenter to delete the
     * task; the model itself stays in taskList.
     */
    fun confirmDeletion(model: TaskModel) {
        updateEmptyState()
        presenter!!.deleteTaskById(model)
    }

    /**
     * Swaps the list and the empty text based on taskList size. An empty list shows an ad to
     * non-VIP users, while a non-empty list loads one only under the fragment check below. A
     * missing mmkv store counts as not VIP, because null != true holds.
     */
    fun updateEmptyState() {
        if (taskList.isEmpty()) {
            binding.taskRecycler.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
            if (MmkvStore.mmkv?.decodeBool("isVip", false) != true) {
                nativeAdHelper?.showAd()
            }
        } else {
            binding.taskRecycler.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
            // only when this fragment is the one currently shown
            if (e_2.o(requireActivity().supportFragmentManager, null, false) == this) {
                if (MmkvStore.mmkv?.decodeBool("isVip", false) != true) {
                    nativeAdHelper?.loadAd()
                }
            }
        }
    }

    /**
     * The adapter and presenter are built here, before any view exists, so onCreateView can attach
     * the adapter and onViewCreated can query tasks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = TaskAdapter(requireActivity().window.decorView, requireContext(), taskList, this)
        presenter = BackendRequest(this)
    }

    /**
     * Inflates the layout and looks up each required child by id, throwing through missingView if
     * one is absent, then builds DialogBinding from the found views by hand. The R.id.a2k view
     * must exist but is not passed to the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.co, container, false)
        val mRiv = f_2.h<ImageView>(R.id.b5, view) ?: throw missingView(view, R.id.b5)
        val mTvUndoTasks = f_2.h<TextView>(R.id.f0, view) ?: throw missingView(view, R.id.f0)
        val mRivUndoTasks = f_2.h<ImageView>(R.id.fk, view) ?: throw missingView(view, R.id.fk)
        val mIvUndoTasks = f_2.h<AppCompatImageView>(R.id.gi, view) ?: throw missingView(view, R.id.gi)
        val mRlEmpty = f_2.h<ConstraintLayout>(R.id.i1, view) ?: throw missingView(view, R.id.i1)
        val mLlDownload = f_2.h<LinearLayout>(R.id.ml, view) ?: throw missingView(view, R.id.ml)
        val mTlNativeAd = f_2.h<TemplateView>(R.id.ry, view) ?: throw missingView(view, R.id.ry)
        val mRvTaskUndone = f_2.h<RecyclerView>(R.id.ux, view) ?: throw missingView(view, R.id.ux)
        val mCancel = f_2.h<TextView>(R.id.w3, view) ?: throw missingView(view, R.id.w3)
        val mDelete = f_2.h<TextView>(R.id.a1m, view) ?: throw missingView(view, R.id.a1m)
        val mMultiProcessing = f_2.h<ConstraintLayout>(R.id.a2_, view) ?: throw missingView(view, R.id.a2_)
        if (f_2.h<TextView>(R.id.a2k, view) == null) {
            throw missingView(view, R.id.a2k)
        }
        val mLlBottomAds = f_2.h<LinearLayout>(R.id.a4l, view) ?: throw missingView(view, R.id.a4l)
        // Arguments must follow DialogBinding's constructor order, and the cast needs the layout
        // root to be a ConstraintLayout or it throws ClassCastException.
        binding = DialogBinding(view as ConstraintLayout, mRiv, mTvUndoTasks, mRivUndoTasks, mIvUndoTasks, mRlEmpty,
            mLlDownload, mTlNativeAd, mRvTaskUndone, mCancel, mDelete, mMultiProcessing, mLlBottomAds)

        // Only SDK 35 and above change the margins; earlier versions keep the margins from the
        // layout.
        if (Build.VERSION.SDK_INT >= 35) {
            // keep the top bar below the status bar
            val params = binding.topBar.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = e_2.k()
            // The other margins are zeroed, so only the computed top margin remains.
            params.bottomMargin = 0
            params.leftMargin = 0
            params.rightMargin = 0
            binding.topBar.layoutParams = params
        }
        // The top bar, end icon, start icon and more icon share ActionClickListener2 and are told
        // apart by the codes 0, 1, 2 and 3.
        binding.topBar.setOnClickListener(ActionClickListener2(this, 0))
        // With no item animator, the frequent notifyItemChanged calls from progress events redraw
        // rows without change animations.
        binding.taskRecycler.itemAnimator = null
        binding.taskRecycler.layoutManager = LinearLayoutManager(activity)
        binding.taskRecycler.adapter = this.adapter
        binding.endIcon.setOnClickListener(ActionClickListener2(this, 1))
        binding.startIcon.setOnClickListener(ActionClickListener2(this, 2))

        // The loader is created once per fragment instance, so later onCreateView calls reuse the
        // existing one.
        if (nativeAdHelper == null) {
            nativeAdHelper = NativeAdLoader(requireActivity(), "", binding.nativeTemplate, 16)
        }
        binding.guideText.setOnClickListener(UserGuideClickListener(3))
        // downloadTips is hidden only when gone_download_tips is stored as true; a missing store
        // or flag leaves it visible.
        if (MmkvStore.mmkv?.decodeBool("gone_download_tips", false) == true) {
            binding.downloadTips.visibility = View.GONE
        }
        binding.moreIcon.setOnClickListener(ActionClickListener2(this, 3))
        return binding.root
    }

    /**
     * Names the resource by its full resource name rather than its numeric id, so a layout
     * mismatch is easy to find.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Starts the first task query, then registers for DownloadEvent and connectivity broadcasts.
     * EventBus throws if the same subscriber registers twice, so the unregister in onDestroyView
     * must run before the view is created again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.info("xxx onViewCreated TaskUndone Fragment")
        presenter!!.queryUndoneTaskList()
        EventBus.getDefault().register(this)
        registryReceiver()
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registryReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        receiver = h0_2(this, 7)
        requireActivity().registerReceiver(receiver, intentFilter)

    }

    /**
     * Undoes the onViewCreated registrations and stops the presenter before the base class tears
     * the view down.
     */
    override fun onDestroyView() {
        requireActivity().unregisterReceiver(receiver)
        EventBus.getDefault().unregister(this)
        presenter!!.shutdown()
        super.onDestroyView()
    }

    /**
     * For non-VIP users, an empty list destroys the native ad, while a non-empty list keeps an ad
     * shown.
     */
    override fun onStop() {
        super.onStop()
        if (MmkvStore.mmkv?.decodeBool("isVip", false) != true) {
            if (taskList.isEmpty()) {
                nativeAdHelper?.templateView?.destroyNativeAd()
            } else {
                nativeAdHelper?.showAd()
            }
        }
    }

    /**
     * Re-checks the empty state each time the fragment returns, then loads an ad for non-VIP
     * users.
     */
    override fun onResume() {
        super.onResume()
        updateEmptyState()
        if (MmkvStore.mmkv?.decodeBool("isVip", false) != true) {
            nativeAdHelper?.loadAd()
        }
    }

    /**
     * The activity-result registration runs during construction, because registerForActivityResult
     * must be called before the fragment is created.
     */
    init {
        registerForActivityResult(y0_2(3), LaunchResultCallback(13))
    }

    /**
     * Set by registryReceiver and read by onDestroyView; it stays null until the view has been
     * created.
     */
    var receiver: h0_2? = null


    /**
     * Runs on the main thread, so adapter changes here are safe to make directly. Statuses 2 and 6
     * reload the whole list, 3 and 4 update progress on the matching row, 5 updates only the
     * status, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resourceChanged(event: DownloadEvent) {
        logger.info("xxx resourceChanged() ${Gson().toJson(event)}")
        val status = event.status
        val resUrl = event.resourceUrl
        when (status) {
            2 -> {
                presenter!!.queryUndoneTaskList()
            }

            // A linear search by resourceUrl, where the index found doubles as the adapter
            // position; only the first match is updated.
            3, 4 -> {
                var index = 0
                while (index < taskList.size) {
                    val taskModel = taskList[index]
                    if (taskModel.resourceUrl == resUrl) {
                        // The model fields change on every event, even when the row refresh below
                        // is skipped, so the next refresh shows the latest values.
                        taskModel.status = status
                        taskModel.downloadedLength = event.downloadedLength

                        // Example: events at 0, 400 and 1200 ms for one URL refresh the row at 0
                        // and 1200 ms only, since 400 - 0 is not above 1000. A gap of exactly 1000
                        // ms is also skipped.
                        val lastUpdateTime = lastUpdateTimes[taskModel.resourceUrl]
                        val now = System.currentTimeMillis()

                        // progress updates are refreshed at most once per second
                        when {
                            // Status 4 always refreshes the row and clears the time entry, so a
                            // later download of the same URL starts unthrottled.
                            status == 4 -> {
                                adapter!!.notifyItemChanged(index)
                                lastUpdateTimes.remove(taskModel.resourceUrl)
                            }

                            lastUpdateTime == null -> {
                                adapter!!.notifyItemChanged(index)
                                lastUpdateTimes[taskModel.resourceUrl] = now
                            }

                            now - lastUpdateTime > TimeUnit.SECONDS.toMillis(1) -> {
                                adapter!!.notifyItemChanged(index)
                                lastUpdateTimes[taskModel.resourceUrl] = now
                            }
                        }
                        break
                    }
                    index++
                }
            }

            // Only the status changes here; downloadedLength and any entry in lastUpdateTimes are
            // left as they were.
            5 -> {
                for (index in 0 until taskList.size) {
                    val downloadModel = taskList[index]
                    if (downloadModel.resourceUrl == resUrl) {
                        downloadModel.status = status
                        adapter!!.notifyItemChanged(index)
                        break
                    }
                }
            }

            6 -> {
                // Like status 2, this reloads the full undone list from the presenter instead of
                // patching a single row.
                presenter!!.queryUndoneTaskList()
            }
        }
    }

}
