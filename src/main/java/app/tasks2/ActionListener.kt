package app.tasks2

import android.view.View
import app.coroutines.BranchedSuspendLambda
import app.files.AppUtils
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

/**
 * The clicks of the download guide page (GuideFragment), as on the guide screen: kinds 0 to 3 start the demo
 * video, 4 and 5 show the demo download list, 6 and 7 log the click and add the demo download (off the main
 * thread, in a scope of its own).
 */
class ActionListener(val fragment: GuideFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 1, 2, 3 -> fragment.setupVideoPlayer()
            4, 5 -> fragment.setupGuideTips()
            else -> {
                AppUtils.logEvent("clicked_download_guide")
                CoroutineLauncher.launch(CoroutineLauncher.createScope(Dispatchers.IO), null, BranchedSuspendLambda(fragment, null, 9), 3)
            }
        }
    }
}
