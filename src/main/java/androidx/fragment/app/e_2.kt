package androidx.fragment.app

import android.view.View
import app.dialogs.RatingDialogBinder
import binding.OnboardingBinding
import dv.ixvevan.strong.browser.MyRatingStar
import kotlin.jvm.internal.Ref

/**
 * The rating dialog's star listener (an app class the obfuscator placed in this package): keeps the chosen count on
 * the binder, which the submit button reads, and whether the user enjoys the app (four stars or more).
 */
class e_2(
    val views: OnboardingBinding,
    val binder: RatingDialogBinder,
    val view: View,
    val isEnjoy: Ref.BooleanRef,
) : MyRatingStar.OnClickStarListener {
    override fun onClickStar(count: Int) {
        binder.starSize = count
        isEnjoy.element = count >= 4
    }
}
