package guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.vid_dl.lite.R

/** One page of the five-page user guide: the step it explains. */
open class UserGuidePageFragment(@StringRes private val textRes: Int) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.user_guide_page, container, false)
        view.findViewById<TextView>(R.id.user_guide_page_text).setText(textRes)
        return view
    }
}

/** Page 1: open the site and play the video. */
class UserGuideFirstFragment : UserGuidePageFragment(R.string.layout_guide_step1)

/** Page 2: tap the download button. */
class UserGuideSecondFragment : UserGuidePageFragment(R.string.layout_guide_step2)

/** Page 3: choose the quality and download. */
class UserGuideThirdFragment : UserGuidePageFragment(R.string.layout_guide_step3)

/** Page 4: play the video first. */
class UserGuideFourthFragment : UserGuidePageFragment(R.string.layout_guide_tip1)

/** Page 5: tap download when it lights up. */
class UserGuideFifthFragment : UserGuidePageFragment(R.string.layout_guide_tip2)
