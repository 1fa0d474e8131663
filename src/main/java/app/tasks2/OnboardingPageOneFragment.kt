/*
 * Shows one onboarding page. onCreateView inflates OnboardingBinding into mbinding, and
 * onViewCreated reads it, so onCreateView must run first. onViewCreated changes margins on newer
 * devices and sends next-button clicks to a ClickRouter with code 11. onDestroyView removes this
 * page's ad slot from Registry.
 */
package app.tasks2

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.files.AdLoadState
import app.files.Registry
import app.tasks.ClickRouter
import app.tasks.LazyFactory
import bindings.OnboardingBinding
import com.blankj.utilcode.util.e_2

class OnboardingPageOneFragment : Fragment() {

    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mbinding: OnboardingBinding

    private val state by lazy(LazyFactory(this, 6))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mbinding = OnboardingBinding.inflate(inflater, container)
        return mbinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The slot key is this class's simple name, "OnboardingPageOneFragment", which differs
        // from page two's key.
        Registry.removeAdSlot(
            OnboardingPageOneFragment::class.java.simpleName
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // VANILLA_ICE_CREAM is API 35. On older versions the margins from the inflated layout are
        // left unchanged; from API 35 on, only the top margin is set, from e_2.k(), and the other
        // three are zeroed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            mbinding.lottie.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = e_2.k()
                bottomMargin = 0
                leftMargin = 0
                rightMargin = 0
            }
            mbinding.nextButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = e_2.k()
                bottomMargin = 0
                leftMargin = 0
                rightMargin = 0
            }
        }

        (state as Registry?)
            ?.takeIf {
                it.engine == AdLoadState.READY
            }
            ?.apply {}

        mbinding
            .nextButton
            .setOnClickListener(ClickRouter(this, 11))
    }
}
