/*
 * Walks the user through a how-to-download screen in stages, driven by click listeners that each
 * carry an integer code. onCreate inflates the layout, checks every required view, builds the
 * binding, wires the first buttons and shakes the first tip. setupVideoPlayer plays the bundled
 * guide video and moves to the second tip, and showDownloadGuideList shows a one-entry task list
 * with the third tip and stops the video. Both stage methods read the lateinit binding, so they
 * only work after onCreate has finished, and each overwrites the same visibility and click state,
 * so the screen reflects whichever of them ran last.
 */
package dv.ixvevan.strong.main

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.AppBaseActivity
import com.blankj.utilcode.util.e_2
import com.bumptech.glide.f_2
import com.kk.taurus.playerbase.widget.BaseVideoView
import com.vid_dl.lite.R
import app.controls.ControllerView
import app.controls.GestureLayer
import app.controls.LoadingLayer
import databinding.HowToDownloadBinding
import databinding.IncludedLayoutBinding
import app.ui.binding.ViewBindingLayout
import dv.ixvevan.strong.ads.nativetemplates.TemplateView
import ixvevan.strong.extra.AppConstants
import dv.ixvevan.strong.sniffer.TaskModel
import layouts.NativeAdBinding
import app.model.DataSource
import app.player.CompatFactory as ReceiverCollection
import app.tasks.DispatchFunction
import app.tasks.HowToDownloadClickListener
import app.tasks.UserGuideClickListener
import app.tasks.ui2.TaskTodoAdapter
import app.files.AppUtils

class HowToDownloadActivity : AppBaseActivity() {

    /**
     * The run block exits early through return@views at the first failed lookup, which falls
     * through to the throw below; reaching the end sets everything up and returns from onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.logEvent("download_guide_page_show")
        val view = layoutInflater.inflate(R.layout.a8, null, false)
        // Every required view is looked up in order; the first one missing is reported by its ID.
        var id = R.id.e3
        run views@{
            // Lookups whose result is discarded still count: a layout without that view fails here
            // just like one missing a kept view.
            if (f_2.h(R.id.e3, view) as AppCompatTextView? == null) return@views
            id = R.id.e4
            if (f_2.h(R.id.e4, view) as AppCompatTextView? == null) return@views
            id = R.id.e5
            val titleView = f_2.h(R.id.e5, view) as AppCompatTextView? ?: return@views
            id = R.id.jj
            if (f_2.h(R.id.jj, view) as TextView? == null) return@views
            id = R.id.l4
            val downloadButton = f_2.h(R.id.l4, view) as CardView? ?: return@views
            id = R.id.lu
            val frameLayout = f_2.h(R.id.lu, view) as FrameLayout? ?: return@views
            id = R.id.m5
            val closeButton = f_2.h<View>(R.id.m5, view) ?: return@views
            id = R.id.mq
            if (f_2.h(R.id.mq, view) as ConstraintLayout? == null) return@views
            id = R.id.oq
            val nextButton = f_2.h(R.id.oq, view) as ImageView? ?: return@views
            id = R.id.ot
            val skipButton = f_2.h(R.id.ot, view) as ImageView? ?: return@views
            id = R.id.p5
            val guideListView = f_2.h<View>(R.id.p5, view) ?: return@views
            val guideList = NativeAdBinding.bind(guideListView)
            id = R.id.pj
            val tip1Layout = f_2.h(R.id.pj, view) as LinearLayout? ?: return@views
            id = R.id.pk
            val tip2Layout = f_2.h(R.id.pk, view) as LinearLayout? ?: return@views
            id = R.id.ry
            if (f_2.h(R.id.ry, view) as TemplateView? == null) return@views
            // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException rather than the missing-view message.
            val root = view as ConstraintLayout
            id = R.id.yr
            val includedView = f_2.h<View>(R.id.yr, view) ?: return@views
            IncludedLayoutBinding.bind(includedView)
            id = com.appsflyer.R.id.title
            if (f_2.h(com.appsflyer.R.id.title, view) as TextView? == null) return@views
            id = R.id.a04
            val layoutView = f_2.h<View>(R.id.a04, view) ?: return@views
            ViewBindingLayout.bind(layoutView)
            id = R.id.a05
            if (f_2.h(R.id.a05, view) as Toolbar? == null) return@views
            id = R.id.a1b
            val guideButton = f_2.h(R.id.a1b, view) as TextView? ?: return@views
            id = R.id.a1l
            val stepsLayout = f_2.h(R.id.a1l, view) as TextView? ?: return@views
            id = R.id.a2v
            if (f_2.h(R.id.a2v, view) as TextView? == null) return@views
            id = R.id.a36
            if (f_2.h(R.id.a36, view) as LinearLayout? == null) return@views
            id = R.id.a4h
            val videoView = f_2.h(R.id.a4h, view) as BaseVideoView? ?: return@views
            // The binding is assigned before setContentView and the listeners, because every later
            // method reaches views only through it.
            binding = HowToDownloadBinding(
                root, titleView, downloadButton, frameLayout,
                closeButton, nextButton, skipButton, guideList, tip1Layout,
                tip2Layout, guideButton, stepsLayout, videoView, 0
            )
            setContentView(root)
            binding.closeButton.setOnClickListener(UserGuideClickListener(0))
            binding.guideButton.setOnClickListener(
                HowToDownloadClickListener(this, 0))
            // Selecting the title lets a TextView declared with marquee ellipsizing start
            // scrolling.
            binding.titleView.isSelected = true
            // Each button gets the same listener type, told apart by its integer code; codes 0 to
            // 7 are used across this class.
            binding.skipButton.setOnClickListener(
                HowToDownloadClickListener(
                    this,
                    1
                )
            )
            binding.nextButton.setOnClickListener(
                HowToDownloadClickListener(
                    this,
                    2
                )
            )
            binding.tip1Layout.setOnClickListener(
                HowToDownloadClickListener(
                    this,
                    3
                )
            )
            // NO_FLAG picks translationX, so the first tip shakes sideways.
            startShakeAnimation(NO_FLAG, binding.tip1Layout)
            return
        }
        // Here id still holds the ID whose lookup failed, and getResourceName turns it into a
        // readable package:type/entry name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Reverses the raised look that setupVideoPlayer gives the download button, removing its click
     * handler, elevation and tint, then describes the bundled video as a single TaskModel for the
     * list.
     */
    fun showDownloadGuideList() {
        binding.downloadButton.setOnClickListener(null)
        binding.tip2Layout.visibility = View.GONE
        binding.stepsLayout.visibility = View.GONE
        binding.downloadButton.elevation = 0f
        binding.downloadButton.backgroundTintList =
            ColorStateList.valueOf(resources.getColor(R.color.ed))
        val guideRecyclerView = binding.guideList.recyclerView as RecyclerView
        val context: Context = applicationContext
        guideRecyclerView.layoutManager = LinearLayoutManager(context)
        val guides: MutableList<TaskModel> = ArrayList()
        taskModel.thumbnailUrl = videoUrl
        taskModel.localPath = videoUrl
        taskModel.siteUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE"
        taskModel.quality = "720p"
        taskModel.thumbnailUrl = Uri
            .parse("android.resource://" + applicationContext.packageName + "/2131820547")
            .toString()
        taskModel.durationText = "00:22"
        val duration = taskModel.durationText.split(":")
        // Minutes and seconds become milliseconds: "00:22" splits into 0 and 22, giving (0 * 60 +
        // 22) * 1000 = 22000.
        taskModel.duration =
            (duration[0].toInt() * 60 + duration[1].toInt()) * 1000L
        taskModel.groupId = "HOW_TO_DOWNLOAD_GUIDE_SITE.group_id"
        taskModel.resourceUrl  = "HOW_TO_DOWNLOAD_GUIDE_SITE.com.com"
        taskModel.resourceName  = getString(R.string.jm)
        taskModel.resourceLength  = 3380947L
        taskModel.status = 1
        // The list holds exactly one entry, the shared taskModel field; a second call mutates that
        // same instance and adds it to a fresh list.
        guides.add(taskModel)
        val adapter =
            TaskTodoAdapter(applicationContext, window.decorView, false, DispatchFunction(1))
        adapter.setTasks(guides)
        (binding.guideList.recyclerView as RecyclerView).adapter = adapter
        (binding.guideList.guideTitle as TextView)
            .setOnClickListener(HowToDownloadClickListener(this, 6))
        (binding.guideList.tip3Layout as LinearLayout)
            .setOnClickListener(HowToDownloadClickListener(this, 7))
        (binding.guideList.guideContainer as ConstraintLayout).visibility = View.VISIBLE
        // The third tip also shakes sideways.
        startShakeAnimation(NO_FLAG, binding.guideList.tip3Layout as LinearLayout)
        // Any exception from stop is ignored, so the list still shows even if the player never
        // started.
        try {
            binding.videoView.stop()
        } catch (e: Exception) {
        }
    }

    /**
     * Every player call is inside the try, but the UI switch after it runs even if the player
     * fails.
     */
    fun setupVideoPlayer() {
        try {
            // The player setup registers three layers, each under its own AppConstants label.
            val builder = ReceiverCollection(28)
            builder.addReceiver(AppConstants.firstLabel, LoadingLayer(applicationContext))
            builder.addReceiver(AppConstants.secondLabel, ControllerView(applicationContext))
            builder.addReceiver(AppConstants.thirdLabel, GestureLayer(applicationContext))
            binding.videoView.setReceiverGroup(builder)
            val dataSource = DataSource(videoUrl)
            binding.videoView.setDataSource(dataSource)
            binding.videoView.start()
            // Because this line sits inside the try, the next button stays visible whenever any
            // player call throws.
            binding.nextButton.visibility = View.GONE
        } catch (e: Exception) {
        }
        binding.skipButton.setOnClickListener(null)
        binding.skipButton.visibility = View.GONE
        binding.tip1Layout.visibility = View.GONE
        binding.tip2Layout.visibility = View.VISIBLE
        // Passing 1 rather than NO_FLAG makes the second tip shake vertically.
        startShakeAnimation(1, binding.tip2Layout)
        // The download button gets raised elevation and a tint here, the opposite of the flat
        // style set in showDownloadGuideList.
        binding.downloadButton.elevation = e_2.c(3f).toFloat()
        binding.downloadButton.backgroundTintList = ColorStateList.valueOf(
            resources.getColor(
                R.color.bx
            )
        )
        binding.stepsLayout.visibility = View.VISIBLE
        binding.downloadButton
            .setOnClickListener(
                HowToDownloadClickListener(
                    this,
                    4
                )
            )
        binding.tip2Layout.setOnClickListener(
            HowToDownloadClickListener(
                this,
                5
            )
        )
    }

    /**
     * Playback is stopped before super.onDestroy so the video does not outlive the activity.
     */
    override fun onDestroy() {
        binding.videoView.stopPlayback()
        super.onDestroy()
    }

    /**
     * Assigned only when onCreate finds every view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HowToDownloadBinding
    val taskModel =  TaskModel()
    private val videoUrl = "file:///android_asset/guide_video.mp4"

    companion object {
        /**
         * Zero selects horizontal shaking in startShakeAnimation.
         */
        const val NO_FLAG = 0

        /**
         * Property 0 animates translationX and any other value translationY. CycleInterpolator(4f)
         * maps progress t to sin(2π·4·t), so within each 1000 ms run the view swings four times
         * between -8 and +8 pixels. Since sin(8π) is 0, each run ends at rest and the infinite
         * repeats join without a jump.
         */
        @JvmStatic
        fun startShakeAnimation(property: Int, view: View) {

            val propertyName =
                if (property == 0) {
                    "translationX"
                } else {
                    "translationY"
                }

            val animator = ObjectAnimator
                .ofFloat(view, propertyName, 0f, 8f)

            animator.repeatCount = ValueAnimator.INFINITE
            animator.interpolator = CycleInterpolator(4f)
            animator.duration = 1000L
            animator.start()
        }
    }
}
