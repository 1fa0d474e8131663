/*
 * Lists finished download tasks, with a selection mode for bulk deletion, a storage usage bar and
 * native ads shown only to non-VIP users. onCreate builds the adapter over the tasks list and a
 * ServiceHolder that keeps a logger, a DisposableHolder and this fragment; the holder's loadData
 * refreshes on resume and on some DownloadEvents. The mode field drives onPrepareOptionsMenu, and
 * deletions run on the IO scheduler with their observers collected for onDestroyView. onCreate
 * must run before onCreateView, because the recycler view is given the adapter made there.
 */
package app.tasks2

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import app.ads.InterstitialManager
import app.ads.NativeAdLoader
import app.base.BaseFragment
import bindings.ControllerLayoutBinding
import com.vid_dl.lite.R
import app.db.query.TaskQuery
import rx.DisposableHolder
import app.download.tasks.DownloadActionRunnable as DeleteCallback
import app.download.tasks.ServiceHolder
import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.sniffer.TaskModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.DownloadEvent
import io.reactivex.internal.observers.CallbackCompletableObserver
import org.apache.log4j.Logger
import org.greenrobot.eventbus.ThreadMode
import schedulers.IoScheduler
import app.files.ImageLoader as MmkvStore
import app.tasks.SubscribeTask as DeferredCompletable
import app.tasks.UserGuideClickListener
import app.tasks.ui.TaskAdapter
import app.webclient.BackPressHandler

class TaskDoneFragment : BaseFragment(), BackPressHandler {
    /**
     * Set in onCreate; methods reach it with !!, so a call before onCreate throws.
     */
    var presenter: ServiceHolder? = null
    var adapter: TaskAdapter? = null
    var adManager: NativeAdLoader? = null
    /**
     * Assigned in onCreateView; exitSelectionMode and updateViews throw if called before the view
     * is inflated.
     */
    lateinit var binding: ControllerLayoutBinding

    /**
     * 1 is normal mode and 2 is selection mode; any other value leaves the options menu empty.
     */
    var mode = 1
    val logger: Logger = Logger.getLogger(TaskDoneFragment::class.java)
    /**
     * The same list instance is handed to TaskAdapter, so removals here change what the adapter
     * shows.
     */
    val tasks = ArrayList<TaskModel>()
    val pendingTasks = ArrayList<TaskModel>()

    /**
     * Leaves the checked flags on tasks as they are; it only hides the selection bar, shows a zero
     * count and redraws every row.
     */
    fun exitSelectionMode() {
        (binding.selectionLayout).visibility = View.GONE
        binding.selectedCountText.text = getString(R.string.ts, 0)
        mode = 1
        adapter?.apply {
            selectionMode = false
            notifyDataSetChanged()
        }
    }

    /**
     * Returns false just after leaving selection mode and true in normal mode; the caller gives
     * the values their meaning.
     */
    override fun handleBackPressed(): Boolean {
        if (mode == 2) {
            exitSelectionMode()
            return false
        }
        return true
    }

    /**
     * Only the database row matching task.resourceUrl is removed; the caller must take the task
     * out of tasks itself, as the delete menu item does. The holder's second slot is cast back to
     * this class for a context, which relies on onCreate having stored this fragment there.
     */
    fun deleteTask(task: TaskModel) {
        val holder = presenter!!
        val disposables = holder.third as DisposableHolder
        val dao = AppDatabase.getInstance((holder.second as TaskDoneFragment).context).taskDao()
        val observer = CallbackCompletableObserver(DeleteCallback(0, holder, task))
        DeferredCompletable(TaskQuery(dao, task.resourceUrl, 0), 3)
            .subscribeOn(IoScheduler.scheduler)
            .subscribe(observer)
        // Keeping the observer lets onDestroyView clear deletions that are still pending.
        // updateViews then runs at once from the in-memory list, without waiting for the delete to
        // finish.
        disposables.add(observer)
        updateViews()
    }

    fun updateViews() {
        if (tasks.isEmpty()) {
            (binding.recyclerView).visibility = View.GONE
            (binding.emptyText).visibility = View.VISIBLE
            // If the store is null, the user counts as non-VIP.
            if (!(MmkvStore.mmkv?.decodeBool("isVip", false) ?: false)) {
                adManager?.destroyIfExpired()
            }
        } else {
            (binding.recyclerView).visibility = View.VISIBLE
            (binding.emptyText).visibility = View.GONE
            // Ads load only when this helper call returns this very fragment instance.
            if (com.blankj.utilcode.util.e_2.o(requireActivity().supportFragmentManager, null, false) == this) {
                if (!(MmkvStore.mmkv?.decodeBool("isVip", false) ?: false)) {
                    adManager?.loadIfNeeded()
                }
            }
        }
        // The percentage of blocks in use: 1000 blocks with 250 available gives 750 * 100 / 1000 =
        // 75.
        val progressStat = StatFs(Environment.getExternalStorageDirectory().path)
        binding.storageProgress.progress =
            ((progressStat.blockCountLong - progressStat.availableBlocksLong) * 100f / progressStat.blockCountLong).toInt()
        val usedStat = StatFs(Environment.getExternalStorageDirectory().path)
        val totalStat = StatFs(Environment.getExternalStorageDirectory().path)
        // Used and total bytes are block counts times block size; with 4096-byte blocks, 750 used
        // of 1000 gives 3,072,000 of 4,096,000 bytes, formatted for display.
        binding.storageText.text = getString(R.string.sz,
            Formatter.formatFileSize(activity, (usedStat.blockCountLong - usedStat.availableBlocksLong) * usedStat.blockSizeLong),
            Formatter.formatFileSize(activity, totalStat.blockCountLong * totalStat.blockSizeLong)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity!! requires the fragment to be attached here.
        adapter = TaskAdapter(requireActivity().window.decorView, activity!!, tasks, this)
        val holder = ServiceHolder(0)
        holder.first = Logger.getLogger(ServiceHolder::class.java)
        holder.third = DisposableHolder(0)
        holder.second = this
        presenter = holder
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ControllerLayoutBinding.inflate(inflater, container, false)
        binding.apply {
            // From this SDK level on, v1 gets a top margin from e_2.k() and every other margin set
            // to zero.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                v1.layoutParams = (v1.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = com.blankj.utilcode.util.e_2.k()
                    bottomMargin = 0
                    leftMargin = 0
                    rightMargin = 0
                }
            }

            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter
            menuButton.setOnClickListener(ActionClickListener(this@TaskDoneFragment, 0))
            closeButton.setOnClickListener(ActionClickListener(this@TaskDoneFragment, 1))
            // The loader is created once per fragment instance and survives view recreation. VIP
            // users never get one, so every later adManager?. call does nothing for them.
            if (adManager == null && !(MmkvStore.mmkv?.decodeBool("isVip", false) ?: false)) {
                adManager = NativeAdLoader(requireActivity(), "", nativeTemplate)
            }

            guideButton.setOnClickListener(UserGuideClickListener(2))
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated, so events arrive only while a view
        // exists.
        EventBus.getDefault().unregister(this)
        (presenter!!.third as DisposableHolder).clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.qi -> {
                // The explicit iterator lets the loop remove items while it walks the list. The
                // index is read before removal, so with checked rows at 1 and 3 of five, the
                // second removal reports index 2.
                tasks.iterator().let {
                    while (it.hasNext()) {
                        it.next().run {
                            if (checked) {
                                val index = tasks.indexOf(this)
                                it.remove()
                                adapter!!.notifyItemRemoved(index)
                                deleteTask(this)
                            }
                        }
                    }
                }
                mode = 1
                adapter!!.apply {
                    selectionMode = false
                    notifyDataSetChanged()
                }
                // Runs after all removals so the empty state and the storage bar reflect the final
                // list.
                updateViews()
            }
            R.id.qj -> {
                mode = 2
                adapter!!.apply {
                    selectionMode = true
                    notifyDataSetChanged()
                }
            }
            R.id.qn -> {
                // Despite the name, this turns true when any task is unchecked. That case checks
                // every task; when all are checked, or the list is empty, every task is unchecked
                // instead.
                var allChecked = false
                for (task in tasks) {
                    if (!task.checked) {
                        allChecked = true
                        break
                    }
                }
                for (task in tasks) {
                    task.checked = allChecked
                }
                adapter!!.notifyDataSetChanged()
            }
        }
        // True is returned for every item id, including ones not handled above.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing first stops items from both mode menus from piling up when the menu is prepared
        // again.
        menu.clear()
        when (mode) {
            1 -> {
                (activity as AppCompatActivity).supportActionBar!!.run {
                    setHomeAsUpIndicator(R.drawable.i5)
                    show()
                }
                activity!!.menuInflater.inflate(R.menu.e, menu)
            }
            2 -> {
                (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(2131231058)
                // The title shows the checked count: three of ten checked formats R.string.ug with
                // 3.
                var checked = 0
                for (task in tasks) {
                    if (task.checked) {
                        checked++
                    }
                }
                (activity as AppCompatActivity).supportActionBar!!.setTitle(getString(R.string.ug, checked))
                activity!!.menuInflater.inflate(R.menu.c, menu)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter!!.loadData()
        if (!(MmkvStore.mmkv?.decodeBool("isVip", false) ?: false)) {
            adManager?.loadIfNeeded()
        }

        InterstitialManager.preload(requireActivity(), "")
    }

    override fun onStop() {
        super.onStop()
        if (!(MmkvStore.mmkv?.decodeBool("isVip", false) ?: false)) {
            // With no tasks the native ad is torn down outright; otherwise it is destroyed only if
            // expired.
            if (tasks.isEmpty()) {
                adManager?.template?.destroyNativeAd()
            } else {
                adManager?.destroyIfExpired()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.info("xxx onViewCreated TaskDone Fragment")
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so loadData is started from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resourceChanged(msg: DownloadEvent) {
        // only event kinds 2, 6 and 7 trigger a reload
        for (kind in intArrayOf(2, 6, 7)) {
            if (msg.kind == kind) {
                presenter!!.loadData()
                break
            }
        }
    }
}
