package listeners

import com.vid_dl.lite.R
import dv.ixvevan.strong.browser.activity.UserGuideActivity
import dv.ixvevan.strong.utils.ProgressButton

/**
 * Finish listeners of the guide screens, picked by [kind]. Kind 14: the user guide's countdown button has filled;
 * it now reads "get started" (its click then goes on, see UserGuideClickListener type 0) and the start frame shimmers.
 */
class GuideFinishListener(private val target: Any, private val kind: Int) : ProgressButton.OnFinishListener {
    override fun onFinish() {
        when (kind) {
            14 -> {
                val activity = target as UserGuideActivity
                if (activity.isFinishing) return
                activity.binding.progressButton.setText(R.string.layout_get_started)
                activity.binding.shimmerLayout.startShimmerAnimation()
            }
        }
    }
}
