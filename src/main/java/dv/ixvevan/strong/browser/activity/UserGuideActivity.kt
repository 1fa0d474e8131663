/*
 * Runs a five-page guide in a ViewPager whose controls depend on whether it was opened from the
 * splash flow. onCreate builds the pages, wires the page indicator and three click listeners in
 * modes 0 to 2, and requests an interstitial. It then starts the shimmer and progress coroutine
 * and sets the progress button's finish listener last. Back presses are ignored through both
 * onBackPressed and onKeyDown.
 */
package dv.ixvevan.strong.browser.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ads.InterstitialManager
import app.player.AppBaseActivity
import app.databinding.MainLayoutBinding as ActivityUserGuideBinding
import guide.UserGuideFifthFragment
import guide.UserGuideFirstFragment
import guide.UserGuideFourthFragment
import guide.UserGuideSecondFragment
import guide.UserGuideThirdFragment
import kotlinx.coroutines.launch
import listeners.GuideFinishListener
import app.browser.ui.FragmentListAdapter
import app.browser.ui.GuideProgressCoroutine
import app.browser.ui.UserGuideClickListener
import app.browser.ui.UserGuidePageIndicator

class UserGuideActivity : AppBaseActivity() {
    companion object {
        /** The page the guide opens on. */
        @JvmField val defaultIndex = 0
    }

    var fromSplash: Boolean = false
    val binding by lazy { ActivityUserGuideBinding.inflate(layoutInflater) }
    lateinit var indicators: Array<ImageView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // When opened from splash, the shimmer and start button show and the close button hides.
        // Otherwise the close button is the only one of the three that is visible.
        fromSplash = intent.getBooleanExtra("arg_from_splash", false)
        binding.shimmerLayout.visibility = if (fromSplash) View.VISIBLE else View.GONE
        binding.closeButton.visibility   = if (fromSplash) View.GONE    else View.VISIBLE
        binding.startButton.visibility   = if (fromSplash) View.VISIBLE else View.GONE

        // The add order sets the page order, and each page gets an empty arguments Bundle.
        val fragments = mutableListOf<Fragment>()
        UserGuideFirstFragment().apply { arguments = Bundle() }.also(fragments::add)
        UserGuideSecondFragment().apply { arguments = Bundle() }.also(fragments::add)
        UserGuideThirdFragment().apply { arguments = Bundle() }.also(fragments::add)
        UserGuideFourthFragment().apply { arguments = Bundle() }.also(fragments::add)
        UserGuideFifthFragment().apply { arguments = Bundle() }.also(fragments::add)

        // Five indicator views, listed in the same order as the five pages.
        indicators = arrayOf(binding.indicator1, binding.indicator2, binding.indicator3, binding.indicator4, binding.indicator5)
        // The arrow is mirrored only for Arabic with a right-to-left layout; Arabic with any other
        // direction resets it to 1f, and other languages keep the inflated scale.
        if (resources.configuration.locale.language == "ar") {
            binding.arrowImage.scaleX = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f
        }
        binding.viewPager.adapter = FragmentListAdapter(supportFragmentManager, fragments)
        binding.viewPager.addOnPageChangeListener(UserGuidePageIndicator(this))
        binding.progressButton.setOnClickListener(UserGuideClickListener(this, 0));
        binding.closeButton.setOnClickListener(UserGuideClickListener(this, 1))
        binding.startButton.setOnClickListener(UserGuideClickListener(this, 2))
        // The interstitial load is requested during setup, before any page interaction.
        InterstitialManager.load(this, "ca-app-pub-0000000000000000/0000000000")

        // The shimmer starts inside the same coroutine just before the progress task runs, and
        // onDestroy stops it.
        lifecycleScope().launch { binding.shimmerLayout.startShimmerAnimation(); GuideProgressCoroutine(this@UserGuideActivity).run() }

        binding.progressButton.setOnFinishListener(GuideFinishListener(this, 14))
    }

    /**
     * Back does nothing here, and onKeyDown also consumes the back key, so neither route leaves
     * the guide.
     */
    override fun onBackPressed() = Unit

    override fun onDestroy() {
        super.onDestroy()
        binding.shimmerLayout.stopShimmerAnimation()
    }

    // Swallows the back key and lets every other key fall through as unhandled
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
