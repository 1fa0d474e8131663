/*
 * Maps animation progress through a fixed cubic Bezier curve with control points (0.25, 0.1) and
 * (0.25, 1.0).
 */
package app.anim

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

class EaseInterpolator : Interpolator {
    val delegate: Interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f)

    override fun getInterpolation(t: Float): Float {
        return delegate.getInterpolation(t)
    }
}
