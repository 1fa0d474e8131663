/*
 * Shows an onboarding screen whose title is painted with a horizontal colour gradient and whose
 * shimmer starts as soon as the view exists. onCreateView must succeed first because it fills
 * mbinding, which onViewCreated reads; if a required view is absent, creation stops with an
 * exception. The skip button hands clicks to a ClickRouter. launchMainActivity stores true under
 * Bootstrap.tag in the preferences, starts MainActivity from the context chosen below and finishes
 * the hosting activity.
 */
package app.tasks2

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import dv.ixvevan.strong.extra.view.ShimmerLayout
import app.files.Bootstrap
import app.files.AppUtils
import app.support.ResourceUtils
import app.tasks.ClickRouter
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.z_2
import com.vid_dl.lite.R
import dv.ixvevan.strong.main.MainActivity
import ge.OnboardingBinding

class OnboardingFragment(val variant: Int = 0): Fragment()
{
    /**
     * Set only in onCreateView after every lookup succeeds, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mbinding: OnboardingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.ck, null, false)
        val id: Int
        // Each lookup goes through f_2.h and is checked before the next, so id ends up holding the
        // first id the layout lacks. guideline2, iconImageView and both subtitles are required
        // even though the binding never receives them.
        val bigTitle = com.bumptech.glide.f_2.h(2131361954, rootView) as AppCompatTextView?
        if (bigTitle != null) {
            val guideline2 = com.bumptech.glide.f_2.h(R.id.mv, rootView) as Guideline?
            if (guideline2 != null) {
                val iconImageView = com.bumptech.glide.f_2.h(R.id.oc, rootView) as AppCompatImageView?
                if (iconImageView != null) {
                    val shimmer = com.bumptech.glide.f_2.h(R.id.wh, rootView) as ShimmerLayout?
                    if (shimmer != null) {
                        val skipButton = com.bumptech.glide.f_2.h(R.id.xp, rootView) as AppCompatTextView?
                        if (skipButton != null) {
                            val subTitleOne = com.bumptech.glide.f_2.h(R.id.zq, rootView) as AppCompatTextView?
                            if (subTitleOne != null) {
                                val subTitleTwo = com.bumptech.glide.f_2.h(R.id.zv, rootView) as AppCompatTextView?
                                if (subTitleTwo != null) {
                                    this.mbinding = OnboardingBinding(rootView as ConstraintLayout, bigTitle, shimmer, skipButton, 1)
                                    return rootView
                                }
                                id = R.id.zv
                            } else {
                                id = R.id.zq
                            }
                        } else {
                            id = R.id.xp
                        }
                    } else {
                        id = R.id.wh
                    }
                } else {
                    id = R.id.oc
                }
            } else {
                id = R.id.mv
            }
        } else {
            id = 2131361954
        }
        // getResourceName returns the package:type/entry form, so the message ends in the missing
        // view's entry, for example id/zv when only subTitleTwo is absent.
        throw NullPointerException(ResourceUtils.xorStrings("", "") + rootView.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mbinding.shimmer as ShimmerLayout).startShimmerAnimation()
        // On API 35 and later the title's top margin is replaced by the value from e_2.k() and the
        // other three margins are set to zero, so the margins from the layout XML no longer apply
        // there.
        if (Build.VERSION.SDK_INT >= 35) {
            val params = (mbinding.bigTitle as AppCompatTextView).layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = e_2.k()
            params.bottomMargin = 0
            params.leftMargin = 0
            params.rightMargin = 0
            (mbinding.bigTitle as AppCompatTextView).layoutParams = params
        }
        // 创建渐变 Shader
        val textWidth = (mbinding.bigTitle as AppCompatTextView).paint.textSize * (mbinding.bigTitle as AppCompatTextView).text.length // 获取文本宽度
        // The gradient end x is an estimate: textSize times the character count, not the measured
        // width. A 48 px size and 10 characters give x = 480, and CLAMP paints the end colour past
        // that point.
        val startColor = Color.parseColor("#FFFFFF") // 白色
        val endColor = Color.parseColor("#DEADFF")   // 亮紫色

        // 从左到右的水平渐变
        val shader = LinearGradient(
            0f, 0f, textWidth, 0f, startColor, endColor, Shader.TileMode.CLAMP
        )

        // 将渐变 Shader 设置到 TextView 的 TextPaint
        (mbinding.bigTitle as AppCompatTextView).paint.shader = shader

        // 刷新 TextView 显示
        (mbinding.bigTitle as AppCompatTextView).invalidate()

        (mbinding.skipButton as AppCompatTextView).setOnClickListener(ClickRouter(this,15))
    }

    companion object
    {
        // Static, so Java callers can pass the fragment in. The fragment must be attached, because
        // requireActivity throws otherwise.
        @JvmStatic
        fun launchMainActivity(fragment: OnboardingFragment) {
            // The flag is written with apply, which saves asynchronously, before the activity
            // switch starts.
            AppUtils.getPrefs()
                .edit()
                .putBoolean(Bootstrap.tag, true)
                .apply()
            val intent = Intent(fragment.requireActivity(), MainActivity::class.java)
            // 优先用仍存活的 Activity 启动，没有则用 Application
            val lifecycle = z_2.h
            // When lifecycle.g is false, the first item of lifecycle.c() for which e_2.t returns
            // true is used. In both branches e_2.d() is the fallback.
            var context: ContextWrapper? = null
            if (!lifecycle.g) {
                for (item in lifecycle.c()) {
                    val activity = item as Activity
                    if (e_2.t(activity)) {
                        context = activity
                        break
                    }
                }
                if (context == null) {
                    context = e_2.d()
                }
            } else {
                context = e_2.d()
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
            // non-Activity context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The !! throws if the fallback from e_2.d() was null. Finishing the host afterwards
            // closes the activity showing this fragment once MainActivity has been requested.
            context!!.startActivity(intent)
            fragment.requireActivity().finish()
        }
    }
}
