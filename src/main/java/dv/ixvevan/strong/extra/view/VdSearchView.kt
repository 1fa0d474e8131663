/*
 * Detects a quick tap on an unfocused field and calls the pre-focus listener inside onTouchEvent,
 * before the base class handles the same up event. The down time and the tap flag carry state from
 * ACTION_DOWN to ACTION_UP.
 */
package dv.ixvevan.strong.extra.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.webclient.SearchInputCallbacks

/** The address bar: a text field with suggestions that tells a listener before it takes the focus from a touch. */
class VdSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    private var preFocusListener: SearchInputCallbacks? = null
    private var isBeingClicked = false
    private var downTime = 0L

    fun setOnPreFocusListener(listener: SearchInputCallbacks?) {
        preFocusListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                isBeingClicked = true
            }
            MotionEvent.ACTION_CANCEL -> isBeingClicked = false
            // Example: a down at 1000 ms and an up at 1400 ms gives 400 < 500, so the listener
            // fires. An up at 1600 ms, or any up while the field already has focus, does not fire
            // it.
            MotionEvent.ACTION_UP -> if (isBeingClicked && System.currentTimeMillis() - downTime < 500L && !hasFocus()) {
                preFocusListener?.onPreFocus()
            }
        }
        return super.onTouchEvent(event)
    }
}
