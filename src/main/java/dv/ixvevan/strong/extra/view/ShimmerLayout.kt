package dv.ixvevan.strong.extra.view

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

/** The guide's shimmering frame around its start button: a light band sweeps over the children while it runs. */
class ShimmerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ShimmerFrameLayout(context, attrs, defStyleAttr) {

    init {
        setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(0.75f).setDuration(1500L).build())
    }

    fun startShimmerAnimation() = startShimmer()

    fun stopShimmerAnimation() = stopShimmer()
}
