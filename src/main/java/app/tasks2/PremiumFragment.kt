/*
 * Builds a premium screen from a layout, wraps its key views in a binding, then styles the screen
 * and fills an ad slot once the view exists. onCreateView must run first because it assigns the
 * lateinit binding that onViewCreated reads. If any view lookup there comes back empty, creation
 * stops with an exception naming that resource. onViewCreated adjusts the title margins on newer
 * Android, paints the title with a gradient, shows or hides the ad area based on the VIP flag and
 * the holder's load state, and sets up a blurred image and a blurred, outline-clipped panel.
 */
package app.tasks2

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import app.base.BaseFragment
import app.common.LazyFactory
import app.common.LazyValue
import app.databinding.FragmentPremiumBinding
import app.views.NativeAdBinding
import app.files.AdLoadState
import app.files.ImageLoader
import app.files.NativeAdHolder
import app.files.NotificationUtils
import app.tasks.ClickRouter
import app.tasks.LazyFactory as LazyInitializer
import app.tasks.ui.ClipOutlineProvider
import app.support.ResourceUtils as StringCipher
import app.transform.BlurTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.vid_dl.lite.R

import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView

import java.util.Objects

/**
 * style is read only in onViewCreated, where the value 1 hides the ad container before the ad
 * logic runs.
 */
class PremiumFragment(val style: Int = 0) : BaseFragment(){

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mbinding: FragmentPremiumBinding
    /**
     * Read three times in onViewCreated, and each read is cast to a nullable NativeAdHolder, so a
     * null value skips the ad binding.
     */
    val adHolder: LazyValue = LazyFactory.create(LazyInitializer(this, 8))


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root takes no layout params from container.
        val view = inflater.inflate(R.layout.ci, null, false)

        // Fails with the resource name of the first view the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException(StringCipher.decode("", "") + view.resources.getResourceName(id))

        // Every lookup is required, including those whose result is dropped: a null from any of
        // them ends in missing, and view creation fails.
        com.bumptech.glide.f_2.h<AppCompatButton>(R.id.c9, view) ?: missing(R.id.c9)
        val frame = com.bumptech.glide.f_2.h<FrameLayout>(R.id.cc, view) ?: missing(R.id.cc)
        val image = com.bumptech.glide.f_2.h<ImageFilterView>(R.id.db, view) ?: missing(R.id.db)
        val bgTitle = com.bumptech.glide.f_2.h<AppCompatTextView>(R.id.dn, view) ?: missing(R.id.dn)
        val blurView = com.bumptech.glide.f_2.h<BlurView>(R.id.ds, view) ?: missing(R.id.ds)
        com.bumptech.glide.f_2.h<ConstraintLayout>(R.id.md, view) ?: missing(R.id.md)
        com.bumptech.glide.f_2.h<ConstraintLayout>(R.id.mi, view) ?: missing(R.id.mi)
        com.bumptech.glide.f_2.h<Guideline>(R.id.mt, view) ?: missing(R.id.mt)
        com.bumptech.glide.f_2.h<Guideline>(R.id.mv, view) ?: missing(R.id.mv)
        com.bumptech.glide.f_2.h<Guideline>(R.id.mw, view) ?: missing(R.id.mw)
        com.bumptech.glide.f_2.h<ImageFilterView>(R.id.n2, view) ?: missing(R.id.n2)
        com.bumptech.glide.f_2.h<ImageFilterView>(com.appsflyer.R.id.image, view) ?: missing(com.appsflyer.R.id.image)
        com.bumptech.glide.f_2.h<AppCompatImageView>(R.id.nz, view) ?: missing(R.id.nz)
        com.bumptech.glide.f_2.h<AppCompatImageView>(R.id.o1, view) ?: missing(R.id.o1)
        val adContainer = com.bumptech.glide.f_2.h<RelativeLayout>(R.id.um, view) ?: missing(R.id.um)
        val shimmerLayout = com.bumptech.glide.f_2.h<ShimmerFrameLayout>(R.id.wg, view) ?: missing(R.id.wg)
        val target = com.bumptech.glide.f_2.h<BlurTarget>(R.id.yp, view) ?: missing(R.id.yp)
        com.bumptech.glide.f_2.h<BlurTarget>(R.id.yq, view) ?: missing(R.id.yq)
        com.bumptech.glide.f_2.h<AppCompatTextView>(R.id.zf, view) ?: missing(R.id.zf)
        com.bumptech.glide.f_2.h<AppCompatTextView>(R.id.zg, view) ?: missing(R.id.zg)
        com.bumptech.glide.f_2.h<AppCompatTextView>(R.id.a0o, view) ?: missing(R.id.a0o)
        com.bumptech.glide.f_2.h<AppCompatTextView>(R.id.a0p, view) ?: missing(R.id.a0p)
        com.bumptech.glide.f_2.h<AppCompatTextView>(R.id.a0q, view) ?: missing(R.id.a0q)
        val buttonStart = com.bumptech.glide.f_2.h<AppCompatTextView>(R.id.a13, view) ?: missing(R.id.a13)

        // Throws ClassCastException if the layout's root is any other view group.
        val root = view as ConstraintLayout
        mbinding = FragmentPremiumBinding(
            root, frame, image, bgTitle, blurView, adContainer,
            shimmerLayout, target, buttonStart, 0
        )
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keyed by the simple class name, so every PremiumFragment instance passes the same key.
        NotificationUtils.destroyNativeAd(PremiumFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only from API 35; below that the layout's own margins stay. The params object is
        // reassigned so the view requests a new layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            mbinding.bgTitle.layoutParams = (mbinding.bgTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = com.blankj.utilcode.util.e_2.k() // top offset for the title on API 35 and above
                bottomMargin = 0
                leftMargin = 0
                rightMargin = 0
            }
        }

        if (style == 1) mbinding.adContainer.visibility = View.GONE

        // Set gradient
        val textWidth = mbinding.bgTitle.paint.textSize * mbinding.bgTitle.text.length
        val gradient = LinearGradient(
            0f, 0f, textWidth, 0f,
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#DEADFF"),
            Shader.TileMode.CLAMP
        )
        mbinding.bgTitle.paint.setShader(gradient)
        // Redraws so the shader now on the paint takes effect.
        mbinding.bgTitle.invalidate()

        // Load ads
        val state = (adHolder.get() as NativeAdHolder?)?.state
        Objects.toString(state)
        // A null store counts as not VIP, so the ad path runs unless the flag is stored as true.
        if (ImageLoader.store?.decodeBool("isVip", false) != true) {
            // Only a LOADED holder gets a freshly inflated native ad layout bound into the screen
            // binding. Any other state, or a null holder, stops and hides the shimmer placeholder
            // instead.
            if ((adHolder.get() as NativeAdHolder?)?.state == AdLoadState.LOADED) {
                val layoutBinding = NativeAdBinding.inflate(LayoutInflater.from(requireActivity()))
                val nativeAd = (adHolder.get() as NativeAdHolder?)?.nativeAd

                // Binding also needs a non-null ad object; a loaded holder with no ad leaves the
                // placeholder untouched here.
                if (nativeAd != null && adHolder.get() != null) {
                    NativeAdHolder.bindNativeAd(
                        nativeAd,
                        layoutBinding,
                        mbinding,
                    )
                }
            } else {
                mbinding.shimmerLayout.stopShimmer()
                mbinding.shimmerLayout.visibility = View.GONE
            }
        } else {
            mbinding.adContainer.visibility = View.GONE
        }

        mbinding.buttonStart.setOnClickListener(ClickRouter(this, 13))

        // Load icon
        val glide = Glide.with(requireActivity())
            .load(requireActivity().getDrawable(R.mipmap.f))
            .transform(CenterCrop(), BlurTransformation(25))
        // The transforms apply in the order listed: the drawable is center-cropped to the image
        // view's size first, then blurred with radius 25.
        glide.into(mbinding.image)

        val decorView = requireActivity().window.decorView
        // The blur view draws a blurred copy of what the target renders, cleared first with the
        // window's decor background, at radius 5.
        mbinding.blurView.setupWith(mbinding.target)
            .setFrameClearDrawable(decorView.background)
            .setBlurRadius(5f)

        // Needed for the outline set below to actually clip the blurred drawing.
        mbinding.blurView.setClipToOutline(true)

        // clip the blur view to its outline
        mbinding.blurView.setOutlineProvider(ClipOutlineProvider(this, 2))
    }
}
