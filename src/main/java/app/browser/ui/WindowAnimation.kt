/*
 * An Animation whose frames each post a ColorTransitionTask to owner.mainHandler, carrying the
 * interpolated progress, index, window and drawable. The Transformation is left unchanged.
 */
package app.browser.ui

import android.graphics.drawable.Drawable
import android.view.Window
import android.view.animation.Animation
import android.view.animation.Transformation

class WindowAnimation(
    @JvmField val owner: BrowserActivity,
    @JvmField val index: Int,
    @JvmField val window: Window,
    @JvmField val drawable: Drawable
) : Animation() {
    public override fun applyTransformation(progress: Float, t: Transformation) {
        owner.mainHandler.post(ColorTransitionTask(progress, owner, index, window, drawable))
    }
}
