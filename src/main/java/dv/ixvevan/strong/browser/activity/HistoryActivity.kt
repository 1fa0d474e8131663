/*
 * Shows browsing history in a RecyclerView. onCreate inflates the layout by hand and looks up each
 * required child in a fixed order. If any child is missing, it throws an error naming that child's
 * ID. Once all children are found, it builds the binding, pulls the repository, two schedulers and
 * the favicon model from a component object, and wires the back and clear buttons. It then creates
 * a HistoryAdapter and launches a SuspendTask that uses it.
 */
package dv.ixvevan.strong.browser.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.HistoryClickListener
import app.browser.ui.SuspendTask
import app.player.AppBaseActivity
import app.tasks.ClickRouter
import app.tasks.ui.HistoryAdapter
import backpress.EdgeToEdgeHelper
import com.bumptech.glide.f_2
import com.vid_dl.lite.R
import coroutines.CoroutineLauncher
import app.favicon.FaviconModel
import insets.InsetsHelper
import history.HistoryRepository
import io.reactivex.Scheduler
import viewbinding.NativeAdBinding

class HistoryActivity : AppBaseActivity() {
    /**
     * These lateinit fields are assigned only after every view lookup succeeds, so reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var historyRepository: HistoryRepository
    lateinit var ioDispatcher: Scheduler
    lateinit var mainDispatcher: Scheduler
    lateinit var faviconModel: FaviconModel



    lateinit var binding: NativeAdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.a7, null, false)
        // Id of the child view currently looked up; reported when it is missing
        var missingId = R.id.d_
        // Each lookup runs only if the previous one succeeded, and missingId is updated just
        // before it. For example, if the RecyclerView R.id.u_ is absent, missingId holds R.id.u_
        // when the throw is reached.
        val backButton = f_2.h(R.id.d_, view) as AppCompatImageView?
        if (backButton != null) {
            missingId = R.id.gd
            val clearButton = f_2.h(R.id.gd, view) as AppCompatImageView?
            if (clearButton != null) {
                // The root is cast only after two lookups have passed. A root that is not a
                // ConstraintLayout fails here with ClassCastException instead of the missing-view
                // error.
                val root = view as ConstraintLayout
                missingId = R.id.u_
                val list = f_2.h(R.id.u_, view) as RecyclerView?
                if (list != null) {
                    missingId = R.id.title
                    // The title view is required to exist, but it is not passed into the binding.
                    if ((f_2.h(R.id.title, view) as AppCompatTextView?) != null) {
                        missingId = R.id.a05
                        val toolbar = f_2.h(R.id.a05, view) as ConstraintLayout?
                        if (toolbar != null) {
                            binding = NativeAdBinding(root, backButton, clearButton, list, toolbar, 1)
                            setContentView(root)
                            // faviconModel must be assigned here, because the HistoryAdapter below
                            // is built with it.
                            val component = com.bumptech.glide.e_2.r(this)
                            historyRepository = component.historyProvider.get() as HistoryRepository
                            ioDispatcher = component.databaseSchedulerProvider.get() as Scheduler
                            mainDispatcher = component.mainSchedulerProvider.get() as Scheduler
                            faviconModel = component.faviconModelProvider.get() as FaviconModel

                            if (Build.VERSION.SDK_INT >= 35) {
                                EdgeToEdgeHelper.enable(this)
                                val rootLayout = binding.root as ConstraintLayout
                                InsetsHelper.applySystemInsets(0, rootLayout, 13)
                                val toolbarView: View = binding.toolbar as ConstraintLayout
                                val lp = toolbarView.layoutParams as ViewGroup.MarginLayoutParams
                                // Only the top margin is set from e_2.k(). The left and bottom
                                // margins are zeroed, and the right margin keeps its value from
                                // the layout.
                                lp.topMargin = com.blankj.utilcode.util.e_2.k()
                                lp.leftMargin = 0
                                lp.bottomMargin = 0
                                toolbarView.layoutParams = lp
                            }
                            (binding.backButton as AppCompatImageView).setOnClickListener(HistoryClickListener(this, 0))
                            (binding.clearButton as AppCompatImageView).setOnClickListener(HistoryClickListener(this, 1))
                            val hist = HistoryAdapter(this, faviconModel)
                            // The task gets the adapter before the list is attached, and it is
                            // cancelled with lifecycleScope when the activity is destroyed.
                            CoroutineLauncher.launch(lifecycleScope, null, SuspendTask(hist, this, 1), 3)
                            (binding.list as RecyclerView).apply {
                                layoutManager = LinearLayoutManager(context)
                                adapter = hist
                            }
                            (binding.clearButton as AppCompatImageView).setOnClickListener(ClickRouter(hist, 8))
                            // A view keeps only the last listener set, so the clear button now
                            // goes to the ClickRouter holding the adapter, not to the earlier
                            // HistoryClickListener.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form of the missing ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }



}
