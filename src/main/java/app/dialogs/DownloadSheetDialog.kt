/*
 * Shows a bottom-anchored sheet that lists sniffed TaskModel items, lets the user tick them, and
 * starts their downloads. onCreate builds the list through TaskTodoAdapter and wires the buttons.
 * The download button passes the dialog and the adapter's task list to a coroutine in the
 * activity's lifecycleScope. downloadTasks, also reachable through startDownload, marks each task,
 * sends it to DownloadService, logs it and shows one toast. A native ad is loaded into the sheet
 * unless the stored isVip flag is true.
 */
package app.dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.NativeAdLoader
import app.browser.ui.BrowserActivity
import app.config.FlagStrings
import app.config.ResourceStrings
import app.core2.ActionDispatcher
import app.databinding.DialogDownloadSheetBinding
import app.files.AppUtils
import app.files.ImageLoader
import app.tasks.ui2.TaskTodoAdapter
import app.support.BundleUtils
import com.vid_dl.lite.R
import dv.ixvevan.strong.extra.service.DownloadService
import dv.ixvevan.strong.sniffer.TaskModel
import dv.ixvevan.strong.sniffer.event.DownloadResource
import okhttp3.a_2

class DownloadSheetDialog(
    val activity: BrowserActivity,
    val decorView : View,
    val videoModels: List<TaskModel>,
    val selectAllVisible : Boolean,
    val downloadOnclick: (Any?) -> Any?
) : Dialog(activity) {

    /**
     * Inflated on first use with the activity's inflater; setContentView in onCreate is normally
     * that first use.
     */
    val binding by lazy {
        val temp = DialogDownloadSheetBinding.inflate(LayoutInflater.from(activity))
        temp
    }

    /**
     * Stays null before onCreate runs and for VIP users; adHelper exposes it read-only.
     */
    var adView : NativeAdLoader? = null

    /** The browser menu's sheet (select-all hidden) downloads at once; the others hand the list to [onDownload]. */
    val isExo: Boolean get() = selectAllVisible

    val onDownload: (Any?) -> Any? get() = downloadOnclick

    val adHelper: NativeAdLoader? get() = adView

    fun startDownload(tasks: ArrayList<TaskModel>) = downloadTasks(tasks)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Full width and content height, pinned to the bottom edge, so the dialog sits like a
        // bottom sheet over the browser.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

        window?.setBackgroundDrawable(activity.getDrawable(R.drawable.cu))

        // The flag works inverted here: true hides the select-all checkbox and shows the title
        // instead, and the same flag is passed on to the adapter.
        binding.selectAllCheckbox.visibility = if (selectAllVisible) View.GONE else View.VISIBLE
        binding.title.visibility = if (selectAllVisible) View.VISIBLE else View.GONE

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val adapter = TaskTodoAdapter(activity,
            decorView,
            selectAllVisible,
            ActionDispatcher(6)
        )
        adapter.setItems(videoModels)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.downloadButton.setOnClickListener {
            // Hands the dialog and the adapter's current task list to a coroutine in the
            // activity's lifecycleScope, which ties the work to the activity's lifecycle rather
            // than the dialog's.
            coroutines.CoroutineLauncher.launch(activity.lifecycleScope, null, androidx.lifecycle.MultiTaskSuspendLambda(this, adapter.taskList(), null, 15), 3)
        }

        // A missing store counts as not purchased, so the ad is then loaded.
        val isPurchased = ImageLoader.store?.decodeBool("isVip", false) ?: false
        if (isPurchased) {
            binding.nativeTemplate.apply { visibility = View.GONE }
        } else {
            adView = NativeAdLoader(activity,
                "",
                binding.nativeTemplate,
                16)
            adView?.loadIfNeeded()
        }

        binding.closeButton.setOnClickListener { dismiss() }

        binding.selectAllCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            for (i in adapter.items) {
                i.selected = isChecked
            }
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Works through the tasks in order. An empty list starts nothing and logs nothing, but the
     * toast is still shown.
     */
    fun downloadTasks(tasks : ArrayList<TaskModel>) {
        // Log which guide video was picked before queueing the downloads
        val param = tasks.map {
            // Only tasks from the guide page are matched. For example, a task with durationText
            // 00:19 logs name video_two, and a duration outside the three listed logs nothing.
            if (it.siteUrl == "HOW_TO_DOWNLOAD_GUIDE_SITE") {
                when(it.durationText) {
                    "00:10" -> AppUtils.logEventWithParams("click",
                        BundleUtils.bundleOf("name" to "video_one"))

                    "00:19" -> AppUtils.logEventWithParams("click",
                        BundleUtils.bundleOf("name" to "video_two"))

                    "00:40" -> AppUtils.logEventWithParams("click",
                        BundleUtils.bundleOf("name" to "video_three"))
                }
            }
        }

        tasks.forEach {
            val tmpUrl = it.resourceUrl
            // Status is set to 2 before the task is wrapped, so the DownloadResource sent to the
            // service carries it.
            it.status = 2
            val intent = Intent(context, DownloadService::class.java)
            intent.putExtra(DownloadService.EXTRA_RESOURCE, DownloadResource(1, it))
            // Android O and later go through a_2.v in both branches, while older versions start
            // the service directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                a_2.v(context, intent)
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                a_2.v(context, intent)
            } else {
                context.startService(intent)
            }
            // One analytics event per task, carrying the page and resource URLs.
            val bundle = Bundle()
            bundle.putString(FlagStrings.FLAG_PAGE, it.siteUrl)
            bundle.putString(FlagStrings.FLAG_RESOURCE, it.resourceUrl)
            AppUtils.logEventWithParams(ResourceStrings.textW, bundle)

        }
        Toast.makeText(context, R.string.fn, Toast.LENGTH_SHORT).show()
    }

}
