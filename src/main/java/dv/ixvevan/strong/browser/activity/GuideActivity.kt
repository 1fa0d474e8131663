/*
 * Shows the first-run guide pager. The bar and inset setup matches DownLoadGuideActivity, except
 * that the inset call gets e_2.g() as its first argument and there is no close button. After the
 * pager gets its adapter, onCreate launches a BranchedSuspendLambda in lifecycleScope with this
 * activity, so the coroutine is tied to the activity's lifetime. Pressing back does not finish the
 * screen. It kills the whole app process instead.
 */
package dv.ixvevan.strong.browser.activity

import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import app.browser.ui.GuideFragmentAdapter
import app.coroutines.BranchedSuspendLambda
import app.player.AppBaseActivity
import app.tasks.IndexedProvider
import app.tasks2.OnboardingFragment
import app.tasks2.PremiumFragment
import app.tasks2.VipPromoFragment
import backpress.EdgeToEdgeHelper
import kotlinx.coroutines.channels.BufferOverflow
import com.blankj.utilcode.util.e_2
import com.vid_dl.lite.R
import compat.ColorCompat
import coroutines.CoroutineLauncher
import databinding.GuideBinding
import flow.coroutines.FlowHolder
import insets.InsetsHelper

class GuideActivity : AppBaseActivity() {

    private val binding = lazy { GuideBinding.inflate(layoutInflater) }
    fun getBinding() = binding.value

    init {
        // Lazy values that are created but never read
        lazy(IndexedProvider(4))
        lazy(IndexedProvider(5))
    }

    val pages = arrayListOf(
        PremiumFragment(0),
        VipPromoFragment(0),
        OnboardingFragment(0),
    )

    /**
     * BufferOverflow.SUSPEND is the kotlinx.coroutines mode in which a sender waits for free
     * buffer space instead of dropping values.
     */
    val flow = FlowHolder(0, BufferOverflow.SUSPEND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(getBinding().root)
        if (Build.VERSION.SDK_INT >= 35) {
            EdgeToEdgeHelper.enable(this)
            InsetsHelper.applySystemInsets(e_2.g(), getBinding().root, 5)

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
            bar.init()
        }
        // Up to five pages on each side of the current one stay alive, which covers all three
        // guide pages, so swiping back does not recreate them.
        getBinding().pager.offscreenPageLimit = 5
        getBinding().pager
            .setAdapter(GuideFragmentAdapter(this, 2))

        // Because this uses lifecycleScope, the coroutine is cancelled when the activity is
        // destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, BranchedSuspendLambda(this, null, 3), 3)

    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Killing the process ends every activity and component running in it, not just this
            // screen. The return below is reached only if the kill has not yet taken effect.
            Process.killProcess(Process.myPid())
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

}
