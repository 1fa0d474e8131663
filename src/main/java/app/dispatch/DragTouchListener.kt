package app.dispatch

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Drags the floating window (zb.b_2) with the finger: the window's x/y follow the move; a touch that moved
 * beyond the touch slop is consumed, so the buttons under it are not clicked.
 */
class DragTouchListener : View.OnTouchListener {
    var window: zb.b_2? = null
    var rootLayout: FrameLayout? = null

    /** Where the root layout is on the screen (refreshed by DragTouchRunnable once it is laid out). */
    var viewX = 0
    var viewY = 0

    private var downX = 0f
    private var downY = 0f
    private var startX = 0
    private var startY = 0
    private var moving = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val window = window ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startX = window.e.x
                startY = window.e.y
                moving = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                if (moving || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    moving = true
                    window.e.x = startX + dx.toInt()
                    window.e.y = startY + dy.toInt()
                    window.b()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (moving) refreshLocation()
                return moving
            }
        }
        return moving
    }

    fun refreshLocation() {
        val root = rootLayout ?: return
        val location = IntArray(2)
        root.getLocationOnScreen(location)
        viewX = location[0]
        viewY = location[1]
    }
}
