/*
 * Makes a clickable text span that runs the given callback on tap and draws its text in the given
 * color, with no underline and the default typeface at normal weight.
 */
package app.tasks

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class CallbackClickableSpan(
    val callback: () -> Unit,
    val color: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
        ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }
}
