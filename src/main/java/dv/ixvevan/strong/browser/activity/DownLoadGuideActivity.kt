/*
 * Shows a guide screen made of a pager of guide pages and a close button. On API 35 and above it
 * draws edge to edge, applies system insets to the root and sets the close button's margins by
 * hand. Below API 35 it uses ImmersionBar to color and hide the status and navigation bars. In
 * both cases it then gives the pager a GuideFragmentAdapter and sends close clicks to a
 * ClickRouter.
 */
package dv.ixvevan.strong.browser.activity

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.browser.ui.GuideFragmentAdapter
import app.tasks.ClickRouter
import app.tasks2.OnboardingFragment
import app.tasks2.PremiumFragment
import app.tasks2.VipPromoFragment
import backpress.EdgeToEdgeHelper
import com.blankj.utilcode.util.e_2
import com.vid_dl.lite.R
import compat.ColorCompat
import databinding.DownLoadGuideBinding
import insets.InsetsHelper

class DownLoadGuideActivity : AppCompatActivity() {
    @get:JvmName("bindingValue") val binding by lazy { DownLoadGuideBinding.inflate(layoutInflater) }
    fun getBinding() = binding
    val pages = arrayListOf(
        PremiumFragment(1),
        VipPromoFragment(1),
        OnboardingFragment(1),
    )

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        if (Build.VERSION.SDK_INT >= 35) {
            EdgeToEdgeHelper.enable(this)
            InsetsHelper.applySystemInsets(0, getBinding().root, 5)
            val close = getBinding().close
            val lp = close.layoutParams as ViewGroup.MarginLayoutParams
            // All four margins are replaced, so any margins set in the layout XML for the close
            // button are discarded.
            lp.topMargin = e_2.k()
            lp.bottomMargin = 0
            lp.leftMargin = 0
            lp.rightMargin = e_2.c(20f)
            // The params must be assigned back, because setLayoutParams is what requests a new
            // layout with the changed margins.
            close.layoutParams = lp

        } else {
            val bar = com.gyf.immersionbar.ImmersionBar.with(this)
            val color = ColorCompat.getColor(this, R.color.d)
            bar.statusBarColorInt(color)
            bar.navigationBarColorInt(color)
            val root = getBinding().root
            if (root != null) {
                bar.titleBarMarginTop(root)
            }
            bar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR)
            // ImmersionBar applies the settings chained above only when init() runs, so init() has
            // to come last.
            bar.init()
        }
        getBinding().pager
            .setAdapter(GuideFragmentAdapter(this, 1))
        getBinding().close
            .setOnClickListener(ClickRouter(this, 7))

    }

}
