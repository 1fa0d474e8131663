package dv.ixvevan.strong.browser

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/** A row of five stars: a click on star n fills the first n and tells the listener n. */
class MyRatingStar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Told the number of stars chosen (1 to 5). */
    fun interface OnClickStarListener {
        fun onClickStar(count: Int)
    }

    private var listener: OnClickStarListener? = null

    /** The number of stars chosen, 0 before the first click. */
    var starCount: Int = 0
        private set

    init {
        orientation = HORIZONTAL
        for (i in 1..STARS) {
            val star = ImageView(context)
            star.setImageResource(android.R.drawable.btn_star_big_off)
            star.setOnClickListener { choose(i) }
            addView(star, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun setOnClickStarListener(listener: OnClickStarListener?) {
        this.listener = listener
    }

    private fun choose(count: Int) {
        starCount = count
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(
                if (i < count) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
        }
        listener?.onClickStar(count)
    }

    companion object {
        private const val STARS = 5
    }
}
