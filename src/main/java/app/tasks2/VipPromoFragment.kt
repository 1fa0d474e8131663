/*
 * Shows a promotional screen with a gradient title, a blurred toolbar, a blurred image, a start
 * button and, unless the stored isVip flag is true, a native ad. onCreateView resolves the
 * layout's views into mbinding and throws if any of them is absent. onViewCreated then styles the
 * title, decides whether the ad area is filled, hidden or left without its shimmer, sets up both
 * blurs and wires the button. The ad comes from adState, a lazily created value read as a
 * NativeAdHolder. onDestroy asks AdCacheUtils to destroy the native ad registered under this
 * class's simple name.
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
import app.files.NotificationUtils as AdCacheUtils
import app.files.AdLoadState
import app.files.ImageLoader
import app.files.NativeAdHolder
import app.support.ResourceUtils
import app.tasks.ClickRouter
import app.tasks.LazyFactory as LazyInitRouter
import app.tasks.ui.ClipOutlineProvider
import com.blankj.utilcode.util.e_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.vid_dl.lite.R
import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView
import app.databinding.FragmentPremiumBinding
import app.views.NativeAdBinding
import app.transform.BlurTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * variant is fixed at construction. Only the value 1 changes behaviour, by hiding the ad container
 * in onViewCreated.
 */
class VipPromoFragment(val variant:Int = 0) : app.base.BaseFragment() {

    /**
     * Assigned at the end of onCreateView and read by onViewCreated and by the ad binding call, so
     * neither may run before onCreateView succeeds.
     */
    lateinit var mbinding: FragmentPremiumBinding


    /**
     * Built by app.common.LazyFactory from a LazyInitRouter tied to this fragment with code 9.
     * Every get() result is cast to NativeAdHolder?, so a null result means there is no ad.
     */
    val adState = app.common.LazyFactory.create(LazyInitRouter(this, 9))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating against container without attaching gives the root layout params from the
        // parent, while the fragment manager adds the view itself.
        val rootView = inflater.inflate(R.layout.cj, container, false)
        val id: Int
        // Twenty-five lookups run in a fixed order, and each one must succeed before the next is
        // tried. The first null stores its id and skips the rest. Only eight of the found views,
        // not including this button, are passed to the binding, yet all are required.
        val shareButton = com.bumptech.glide.f_2.h(R.id.c9, rootView) as AppCompatButton?
        if (shareButton != null) {
            val bottomSheet = com.bumptech.glide.f_2.h(R.id.cc, rootView) as FrameLayout?
            if (bottomSheet != null) {
                val imageView = com.bumptech.glide.f_2.h(R.id.db, rootView) as ImageFilterView?
                if (imageView != null) {
                    val toolBarTitle = com.bumptech.glide.f_2.h(R.id.dn, rootView) as AppCompatTextView?
                    if (toolBarTitle != null) {
                        val toolbar = com.bumptech.glide.f_2.h(R.id.ds, rootView) as BlurView?
                        if (toolbar != null) {
                            val guideline4 = com.bumptech.glide.f_2.h(R.id.md, rootView) as ConstraintLayout?
                            if (guideline4 != null) {
                                val mainContainer = com.bumptech.glide.f_2.h(R.id.mi, rootView) as ConstraintLayout?
                                if (mainContainer != null) {
                                    val guideline = com.bumptech.glide.f_2.h(R.id.mt, rootView) as Guideline?
                                    if (guideline != null) {
                                        val guideline5 = com.bumptech.glide.f_2.h(R.id.mu, rootView) as Guideline?
                                        if (guideline5 != null) {
                                            val guideline6 = com.bumptech.glide.f_2.h(R.id.mv, rootView) as Guideline?
                                            if (guideline6 != null) {
                                                // This id is taken from the com.appsflyer R class
                                                // rather than the app's own R, so the inflated
                                                // layout must contain a view with that id.
                                                val image = com.bumptech.glide.f_2.h(com.appsflyer.R.id.image, rootView) as ImageFilterView?
                                                if (image != null) {
                                                    val capsule = com.bumptech.glide.f_2.h(R.id.ny, rootView) as AppCompatImageView?
                                                    if (capsule != null) {
                                                        val decorImage = com.bumptech.glide.f_2.h(R.id.nz, rootView) as AppCompatImageView?
                                                        if (decorImage != null) {
                                                            val backCenter = com.bumptech.glide.f_2.h(R.id.o0, rootView) as AppCompatImageView?
                                                            if (backCenter != null) {
                                                                val copyIcon = com.bumptech.glide.f_2.h(R.id.o1, rootView) as AppCompatImageView?
                                                                if (copyIcon != null) {
                                                                    val topRight = com.bumptech.glide.f_2.h(R.id.o5, rootView) as AppCompatImageView?
                                                                    if (topRight != null) {
                                                                        val toolsContainer = com.bumptech.glide.f_2.h(R.id.o6, rootView) as AppCompatImageView?
                                                                        if (toolsContainer != null) {
                                                                            val adContainer = com.bumptech.glide.f_2.h(R.id.um, rootView) as RelativeLayout?
                                                                            if (adContainer != null) {
                                                                                val titleTextView = com.bumptech.glide.f_2.h(R.id.vg, rootView) as AppCompatTextView?
                                                                                if (titleTextView != null) {
                                                                                    val shimmerAd = com.bumptech.glide.f_2.h(R.id.wg, rootView) as ShimmerFrameLayout?
                                                                                    if (shimmerAd != null) {
                                                                                        val blurTarget = com.bumptech.glide.f_2.h(R.id.yp, rootView) as BlurTarget?
                                                                                        if (blurTarget != null) {
                                                                                            val blurTargetToast = com.bumptech.glide.f_2.h(R.id.yq, rootView) as BlurTarget?
                                                                                            if (blurTargetToast != null) {
                                                                                                val subTitleFour = com.bumptech.glide.f_2.h(R.id.zf, rootView) as AppCompatTextView?
                                                                                                if (subTitleFour != null) {
                                                                                                    val subTitleTwo = com.bumptech.glide.f_2.h(R.id.zg, rootView) as AppCompatTextView?
                                                                                                    if (subTitleTwo != null) {
                                                                                                        val textView = com.bumptech.glide.f_2.h(R.id.a13, rootView) as AppCompatTextView?
                                                                                                        if (textView != null) {
                                                                                                            // Reached only when all twenty-five lookups
                                                                                                            // succeeded. rootView is cast to ConstraintLayout,
                                                                                                            // so a layout with a different root type would throw
                                                                                                            // ClassCastException here.
                                                                                                            this.mbinding = FragmentPremiumBinding(rootView as ConstraintLayout, bottomSheet, imageView, toolBarTitle, toolbar, adContainer, shimmerAd, blurTarget, textView, 1)
                                                                                                            return rootView
                                                                                                        }
                                                                                                        id = R.id.a13
                                                                                                    } else {
                                                                                                        id = R.id.zg
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.zf
                                                                                                }
                                                                                            } else {
                                                                                                id = R.id.yq
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.yp
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.wg
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.vg
                                                                                }
                                                                            } else {
                                                                                id = R.id.um
                                                                            }
                                                                        } else {
                                                                            id = R.id.o6
                                                                        }
                                                                    } else {
                                                                        id = R.id.o5
                                                                    }
                                                                } else {
                                                                    id = R.id.o1
                                                                }
                                                            } else {
                                                                id = R.id.o0
                                                            }
                                                        } else {
                                                            id = R.id.nz
                                                        }
                                                    } else {
                                                        id = R.id.ny
                                                    }
                                                } else {
                                                    id = com.appsflyer.R.id.image
                                                }
                                            } else {
                                                id = R.id.mv
                                            }
                                        } else {
                                            id = R.id.mu
                                        }
                                    } else {
                                        id = R.id.mt
                                    }
                                } else {
                                    id = R.id.mi
                                }
                            } else {
                                id = R.id.md
                            }
                        } else {
                            id = R.id.ds
                        }
                    } else {
                        id = R.id.dn
                    }
                } else {
                    id = R.id.db
                }
            } else {
                id = R.id.cc
            }
        } else {
            id = R.id.c9
        }
        // Reached only after a failed lookup. The message ends with the resource name in
        // package:type/entry form, for example id/c9 when shareButton is absent.
        throw NullPointerException(ResourceUtils.xorStrings("", "") + rootView.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The key is the class's simple name, so every instance of this fragment uses the same
        // key. Because the ad is destroyed in onDestroy and not onDestroyView, it outlives view
        // re-creation for as long as the fragment lives.
        AdCacheUtils.destroyNativeAd(VipPromoFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From API 35, bgTitle gets its top margin from e_2.k() and its other margins are set to
        // zero, replacing the values from the XML.
        if (Build.VERSION.SDK_INT >= 35) {
            val params = mbinding.bgTitle.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = e_2.k()
            params.bottomMargin = 0
            params.leftMargin = 0
            params.rightMargin = 0
            mbinding.bgTitle.layoutParams = params
        }

        // The ad checks below still run after this. For a non-VIP user with a loaded ad, the ad is
        // bound while the container stays GONE.
        if (variant == 1) {
            mbinding.adContainer.visibility = View.GONE
        }

        // 创建渐变 Shader
        val textWidth = mbinding.bgTitle.paint.textSize * mbinding.bgTitle.text.length // 获取文本宽度
        // As in onboarding, the gradient end is textSize times the character count: 40 px and 12
        // characters put it at x = 480. CLAMP fills anything wider with the end colour.
        val startColor = Color.parseColor("#FFFFFF") // 白色
        val endColor = Color.parseColor("#DEADFF")   // 亮紫色

        // 从左到右的水平渐变
        val shader = LinearGradient(
            0f, 0f, textWidth, 0f, startColor, endColor, Shader.TileMode.CLAMP
        )

        // 将渐变 Shader 设置到 TextView 的 TextPaint
        mbinding.bgTitle.paint.shader = shader

        // 刷新 TextView 显示
        mbinding.bgTitle.invalidate()

        // decodeBool defaults to false, and a null store makes the whole expression null. Both
        // cases count as not VIP and take the ad branch. Only a stored true hides the ad
        // container.
        if (ImageLoader.store?.decodeBool("isVip", false) != true)
        {
            // The holder is fetched again inside the binding block instead of reusing this value.
            // The block therefore re-checks that get() still yields a holder with a non-null
            // nativeAd before binding.
            val nativeAdHolder = adState.get() as NativeAdHolder?
            if (nativeAdHolder?.state == AdLoadState.LOADED) {
                // The ad layout is inflated with no parent, and NativeAdHolder.bindNativeAd
                // receives it together with mbinding.
                NativeAdBinding.inflate(LayoutInflater.from(requireActivity())).also { adBinding ->
                    (adState.get() as NativeAdHolder?)?.nativeAd?.let { nativeAd ->
                        if ((adState.get() as NativeAdHolder?) != null) {
                            NativeAdHolder.bindNativeAd(nativeAd, adBinding, mbinding)
                        }
                    }
                }
            } else {
                // Any state other than LOADED, including a null holder, stops and hides the
                // placeholder shimmer but leaves adContainer visible.
                mbinding.shimmerLayout.stopShimmer()
                mbinding.shimmerLayout.visibility = View.GONE
            }
        }else{
            mbinding.adContainer.visibility = View.GONE
        }

        val decorView = requireActivity().window.decorView

        // Passed to setFrameClearDrawable so the blurred frame is cleared with the window
        // background instead of staying transparent where the target draws nothing.
        val windowBackground = decorView.background

        val blurView1 = mbinding.blurView
        // blurView samples the content of mbinding.target. Radius 5 keeps this blur light compared
        // with the radius-25 image blur below.
        blurView1.setupWith(mbinding.target)
            .setFrameClearDrawable(windowBackground)
            .setBlurRadius(5f)

        // Clipping to the outline from a ClipOutlineProvider built with this fragment and code 3
        // keeps the blurred drawing inside that outline's shape.
        mbinding.blurView.clipToOutline = true
        mbinding.blurView.outlineProvider = ClipOutlineProvider(this, 3)

        // Glide loads the mipmap drawable, centre-crops it and then applies
        // BlurTransformation(25). The order matters because the blur runs on the already cropped
        // bitmap.
        com.bumptech.glide.Glide.with(requireActivity())
            .load(requireActivity().getDrawable(R.mipmap.g))
            .transform(CenterCrop(), BlurTransformation(25)).into(mbinding.image)

        // Clicks go to a ClickRouter built with this fragment and code 14. The onboarding skip
        // button uses the same router class with code 15.
        mbinding.buttonStart.setOnClickListener(ClickRouter(this,14))
    }
}
