/*
 * Drives a step-by-step download guide. onCreateView inflates the layout, checks that every
 * required child exists, builds the GuideLayoutBinding, wires tap listeners and starts a bobbing
 * animation on the first tip. setupVideoPlayer plays a bundled asset video and moves the highlight
 * to the second tip and the tip card. setupGuideTips undoes that highlight, shows a one-item
 * sample task list and stops playback. Both setup methods read the lateinit binding, so they work
 * only after onCreateView has returned normally, and all taps go through ActionListener instances
 * that carry this fragment and an index.
 */
package app.tasks2

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

import app.tasks.DispatchFunction
import app.tasks.UserGuideClickListener
import app.tasks.ui2.TaskTodoAdapter
import app.model.DataSource as VideoDataSource
import app.files.AppUtils
import app.controls.ControllerView
import app.controls.GestureLayer
import app.controls.LoadingLayer

import ixvevan.strong.extra.AppConstants

import com.kk.taurus.playerbase.widget.BaseVideoView
import com.vid_dl.lite.R

import dv.ixvevan.strong.ads.nativetemplates.TemplateView
import dv.ixvevan.strong.sniffer.TaskModel

import layouts.NativeAdBinding

import app.base.BaseFragment

import databinding.IncludedLayoutBinding as ControlBarBinding
import app.binding.GuideLayoutBinding
import app.ui.binding.ViewBindingLayout

import app.player.CompatFactory

class GuideFragment : BaseFragment() {

    companion object {
        /**
         * Starts an endless wobble: axis 0 animates translationX and any other value animates
         * translationY. CycleInterpolator(4f) turns the 0-to-8 range into a sine, so the offset
         * swings between -8 and +8 pixels four times in each 1000 ms pass. The animator is not
         * returned, so callers get no handle to stop it.
         */
        @JvmStatic
        fun animateTip(axis: Int, view: android.view.View) {
            ObjectAnimator.ofFloat(view, if (axis == 0) "translationX" else "translationY", 0f, 8f).apply {
                repeatCount = ObjectAnimator.INFINITE
                interpolator = CycleInterpolator(4f)
                duration = 1000L
                start()
            }
        }
    }

    /**
     * Points into the APK's assets; the same string is the player's data source and the sample
     * task's local path and first thumbnail value.
     */
    @JvmField
    val videoUrl = "file:///android_asset/guide_video.mp4"

    // sample task shown in the guide's task list
    @JvmField
    val guideTask: TaskModel = TaskModel()

    /**
     * Assigned only in onCreateView after all lookups succeed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: GuideLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, so the page-show event is not logged again when only
        // the view is re-created.
        AppUtils.logEvent("download_guide_page_show")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned root itself.
        val view = inflater.inflate(R.layout.cl, container, false)
        // looks up each required child; missingId holds the one being looked up
        var missingId = R.id.e3
        // Before each lookup its id is stored in missingId, so a null result, which leaves the run
        // block early, makes the exception name exactly the absent view. Views that are only
        // null-checked and never kept must still exist in the layout.
        run {
            if ((com.bumptech.glide.f_2.h(R.id.e3, view) as AppCompatTextView?) == null) return@run
            missingId = R.id.e4
            if ((com.bumptech.glide.f_2.h(R.id.e4, view) as AppCompatTextView?) == null) return@run
            missingId = R.id.e5
            val titleView = com.bumptech.glide.f_2.h(R.id.e5, view) as AppCompatTextView? ?: return@run
            missingId = R.id.jj
            if ((com.bumptech.glide.f_2.h(R.id.jj, view) as TextView?) == null) return@run
            missingId = R.id.l4
            val tipCard = com.bumptech.glide.f_2.h(R.id.l4, view) as CardView? ?: return@run
            missingId = R.id.lu
            val frameLayout = com.bumptech.glide.f_2.h(R.id.lu, view) as FrameLayout? ?: return@run
            missingId = R.id.m5
            val layoutMask = com.bumptech.glide.f_2.h(R.id.m5, view) as View? ?: return@run
            missingId = R.id.mq
            if ((com.bumptech.glide.f_2.h(R.id.mq, view) as ConstraintLayout?) == null) return@run
            missingId = R.id.oq
            val imageOne = com.bumptech.glide.f_2.h(R.id.oq, view) as ImageView? ?: return@run
            missingId = R.id.ot
            val imageTwo = com.bumptech.glide.f_2.h(R.id.ot, view) as ImageView? ?: return@run
            missingId = R.id.p5
            val nativeAdView = com.bumptech.glide.f_2.h(R.id.p5, view) as View? ?: return@run
            val nativeAd = NativeAdBinding.bind(nativeAdView)
            missingId = R.id.pj
            val llTip1 = com.bumptech.glide.f_2.h(R.id.pj, view) as LinearLayout? ?: return@run
            missingId = R.id.pk
            val llTip2 = com.bumptech.glide.f_2.h(R.id.pk, view) as LinearLayout? ?: return@run
            missingId = R.id.ry
            if ((com.bumptech.glide.f_2.h(R.id.ry, view) as TemplateView?) == null) return@run
            // The inflated root must itself be a ConstraintLayout; any other type throws
            // ClassCastException here instead of the missing-view exception.
            val root = view as ConstraintLayout
            missingId = R.id.yr
            val controlBarView = com.bumptech.glide.f_2.h(R.id.yr, view) as View? ?: return@run
            ControlBarBinding.bind(controlBarView)
            missingId = com.appsflyer.R.id.title
            if ((com.bumptech.glide.f_2.h(com.appsflyer.R.id.title, view) as TextView?) == null) return@run
            missingId = R.id.a04
            val includedView = com.bumptech.glide.f_2.h(R.id.a04, view) as View? ?: return@run
            ViewBindingLayout.bind(includedView)
            missingId = R.id.a05
            if ((com.bumptech.glide.f_2.h(R.id.a05, view) as Toolbar?) == null) return@run
            missingId = R.id.a1b
            val tipOneText = com.bumptech.glide.f_2.h(R.id.a1b, view) as TextView? ?: return@run
            missingId = R.id.a1l
            val tipSkipText = com.bumptech.glide.f_2.h(R.id.a1l, view) as TextView? ?: return@run
            missingId = R.id.a2v
            if ((com.bumptech.glide.f_2.h(R.id.a2v, view) as TextView?) == null) return@run
            missingId = R.id.a36
            if ((com.bumptech.glide.f_2.h(R.id.a36, view) as LinearLayout?) == null) return@run
            missingId = R.id.a4h
            val videoView = com.bumptech.glide.f_2.h(R.id.a4h, view) as BaseVideoView? ?: return@run

            // Reached only when every lookup succeeded, so the binding never holds a null view.
            binding = GuideLayoutBinding(
                root, titleView, tipCard, frameLayout, layoutMask, imageOne, imageTwo, nativeAd,
                llTip1, llTip2, tipOneText, tipSkipText, videoView, 1
            )
            layoutMask.setOnClickListener(UserGuideClickListener(1))
            // The shared ActionListener tells controls apart only by its index, 0 to 3 in this
            // first step.
            binding.tipOneText.setOnClickListener(ActionListener(this, 0))

            binding.titleView.isSelected = true
            binding.imageTwo.setOnClickListener(ActionListener(this, 1))
            binding.imageOne.setOnClickListener(ActionListener(this, 2))
            binding.llTip1.setOnClickListener(ActionListener(this, 3))

            animateTip(0, binding.llTip1)
            return binding.root
        }
        // Reached only after a lookup returned null; the id becomes its resource name so the
        // message identifies the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Second step of the guide: the receiver group gets three layers keyed by AppConstants labels
     * before the data source is set and the video view is started.
     */
    fun setupVideoPlayer() {
        try {
            val group = CompatFactory(28)
            group.add(AppConstants.firstLabel, LoadingLayer(requireContext()))
            group.add(AppConstants.secondLabel, ControllerView(requireContext()))
            group.add(AppConstants.thirdLabel, GestureLayer(requireContext()))
            binding.videoView.setReceiverGroup(group)

            val dataSource = VideoDataSource(videoUrl)
            binding.videoView.setDataSource(dataSource)
            binding.videoView.start()

            // Hidden only if player setup succeeded; an exception is caught and skips this line,
            // but the tip changes below still run.
            binding.imageOne.visibility = android.view.View.GONE
        } catch (e: Exception) {
        }

        // Clearing the listener as well as hiding imageTwo stops this step from being started
        // again from that control.
        binding.imageTwo.setOnClickListener(null)
        binding.imageTwo.visibility = android.view.View.GONE

        // The pointer moves from the first tip to the second, which bobs vertically (axis 1)
        // instead of sideways.
        binding.llTip1.visibility = android.view.View.GONE
        binding.llTip2.visibility = android.view.View.VISIBLE

        animateTip(1, binding.llTip2)

        // raise and highlight the card
        binding.tipCard.elevation = com.blankj.utilcode.util.e_2.c(3.0f).toFloat()
        // setupGuideTips later sets elevation to 0 and the tint to R.color.ed, reversing this
        // highlight.
        binding.tipCard.setBackgroundTintList(
            ColorStateList.valueOf(
                getResources().getColor(R.color.bx)
            )
        );
        // setupGuideTips hides the skip text and llTip2 again and removes the card listener set
        // here with index 4.
        binding.tipSkipText.visibility = android.view.View.VISIBLE
        binding.tipCard.setOnClickListener(ActionListener(this, 4))
        binding.llTip2.setOnClickListener(ActionListener(this, 5))
    }

    /**
     * Final step of the guide: it reverses the tip-card highlight from setupVideoPlayer, fills and
     * shows the sample task list, then stops the video.
     */
    fun setupGuideTips() {
        binding.tipCard.setOnClickListener(null)

        binding.llTip2.visibility = android.view.View.GONE

        binding.tipSkipText.visibility = android.view.View.GONE
        // flatten the card again
        binding.tipCard.elevation = 0f
        binding.tipCard.setBackgroundTintList(
            ColorStateList.valueOf(
                getResources().getColor(R.color.ed)
            )
        );

        // show the sample task in the list
        (binding.nativeAd.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(context)
        // The list is new on each call, but guideTask is a single shared field, so repeated calls
        // overwrite and re-add the same object.
        val items = ArrayList<TaskModel>()


        guideTask.localPath = videoUrl
        guideTask.thumbnailUrl = videoUrl
        guideTask.siteUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE"
        guideTask.quality = "720p"
        guideTask.thumbnailUrl = Uri.parse("android.resource://" + requireContext().packageName + "/2131820547").toString()
        guideTask.durationText = "00:22"
        val timeArray = guideTask.durationText.split(":")
        // Converts mm:ss text to milliseconds: "00:22" splits into ["00", "22"], giving 0*60*1000
        // + 22*1000 = 22000. Text without a colon or with non-digit parts would throw here.
        guideTask.duration = timeArray.get(0).toInt() * 60 * 1000L + timeArray.get(1).toInt() * 1000L
        guideTask.groupId = "HOW_TO_DOWNLOAD_GUIDE_SITE.group_id"
        guideTask.resourceUrl = "HOW_TO_DOWNLOAD_GUIDE_SITE.com.com"
        guideTask.resourceName = getString(R.string.jm)
        guideTask.resourceLength = 3380947L
        guideTask.status = 1

        items.add(guideTask)

        val guideAdapter = TaskTodoAdapter(
            requireContext(), requireActivity().window.decorView,
            false, DispatchFunction(11)
        )
        // The adapter receives exactly one element, so the list shows only the sample task.
        guideAdapter.setItems(items)
        (binding.nativeAd.recyclerView as RecyclerView).adapter = guideAdapter

        // Indices 6 and 7 let the shared ActionListener tell the list title apart from the third
        // tip.
        binding.nativeAd.guideTitle.setOnClickListener(ActionListener(this, 6))
        binding.nativeAd.tip3Layout.setOnClickListener(ActionListener(this, 7))

        (binding.nativeAd.root as ConstraintLayout).visibility = android.view.View.VISIBLE

        val tipThreeLayout = binding.nativeAd.tip3Layout as android.widget.LinearLayout
        animateTip(0, tipThreeLayout)

        // Playback stops once the list appears, and any exception thrown by stop is ignored.
        try {
            binding.videoView.stop()
        } catch (e: Exception) {
        }
    }
}
