package ui.anim

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView

/**
 * Animation that flips an ImageView around its Y axis.
 * The image changes at the midpoint of the flip.
 */
class ImageFlipAnimation(
    val imageView: ImageView,
    val newImageResId: Int
) : Animation() {

    /**
     * Ensures setImageResource runs only once, though every frame of the second half passes here.
     * It is never reset, so a reused instance will not swap the image again.
     */
    var hasChangedImage = false

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        when {
            // At exactly 0.5 the else branch runs, so the image changes at the midpoint.
            interpolatedTime < 0.5f -> {
                // First half: rotate 0° to 90°
                val angle = 90 * interpolatedTime * 2
                imageView.rotationY = angle
            }
            else -> {
                // Second half: start from -90° (facing away) and rotate to 0°
                if (!hasChangedImage) {
                    hasChangedImage = true
                    imageView.setImageResource(newImageResId)
                }
                // -90° to 0° smoothly
                val angle = -90 + (90 * (interpolatedTime - 0.5f) * 2)
                imageView.rotationY = angle
            }
        }
    }
}
