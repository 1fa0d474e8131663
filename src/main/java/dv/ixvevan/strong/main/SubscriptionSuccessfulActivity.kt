/*
 * Confirmation screen shown after subscribing. Its single button returns RESULT_OK and closes it,
 * and once laid out it sizes a spacer from the measured views.
 */
package dv.ixvevan.strong.main

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import backpress.EdgeToEdgeHelper
import com.gyf.immersionbar.ktx.immersionBar
import databinding.ActivitySubscriptionSuccessfulBinding
import app.support.BundleUtils
import kotlin.math.abs

class SubscriptionSuccessfulActivity : AppCompatActivity() {

    /**
     * The base context is passed through BundleUtils.wrapContext before the activity uses it.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            BundleUtils.wrapContext(newBase)
        )
    }

    private val binding by lazy {
        ActivitySubscriptionSuccessfulBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= 35) { //兼容Android 15
            EdgeToEdgeHelper.enable(this)
        } else {
            immersionBar {
                transparentBar() //状态栏颜色
            }
        }

        binding.flCenterBt.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        // Posted so the heights are measured first. For example, flTop 1000, container 600 and
        // button 200 give a spacer of 100. abs keeps the height non-negative when the contents are
        // taller.
        binding.flTop.post {
            val params =
                binding.spaceNav.layoutParams as ConstraintLayout.LayoutParams
            params.height = abs(binding.flTop.height - (binding.container.height + binding.flCenterBt.height)) / 2
            binding.spaceNav.layoutParams = params
        }

    }

    companion object {
        const val defaultIndex = 0
    }


}
