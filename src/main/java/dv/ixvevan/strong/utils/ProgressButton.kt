/*
 * Draws a filled bar behind the button's text whose width follows progress, and fires a finish
 * callback once. Setting progress clamps the value, redraws, and on reaching 100 sets isFinished.
 * onDraw reads both values to decide whether to paint the bar.
 */
package dv.ixvevan.strong.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button that fills from left to right as its [progress] (0 to 100) grows; at 100 it is finished and tells its
 * finish listener once.
 */
class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    fun interface OnFinishListener {
        fun onFinish()
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF1E88E5") }
    private var finishListener: OnFinishListener? = null

    var isFinished: Boolean = false
        private set

    var progress: Int = 0
        set(value) {
            // Out-of-range input is pinned, so 150 becomes 100 and -5 becomes 0. An unchanged
            // clamped value returns early without a redraw.
            val clamped = value.coerceIn(0, 100)
            if (field == clamped) return
            field = clamped
            invalidate()
            // isFinished is never reset, so the listener fires at most once per button, even if
            // progress drops and climbs back to 100.
            if (clamped == 100 && !isFinished) {
                isFinished = true
                finishListener?.onFinish()
            }
        }

    init {
        gravity = Gravity.CENTER
    }

    fun setOnFinishListener(listener: OnFinishListener?) {
        finishListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        if (!isFinished && progress > 0) {
            // The bar is painted before super.onDraw so the text sits on top. At progress 40 on a
            // 200-px-wide view, 200*40/100f gives a bar from 0 to 80 px. Once finished, no bar is
            // drawn.
            canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), fillPaint)
        }
        super.onDraw(canvas)
    }
}
