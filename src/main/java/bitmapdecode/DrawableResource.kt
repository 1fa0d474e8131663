package bitmapdecode

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.Resource

/**
 * Glide Resource holding a drawable decoded by ImageDecoder (the animated WebP decode in MultiTypeWrapper):
 * its size is that of its ARGB_8888 frames times [frames] (2 for an animated drawable: the shown and the next frame).
 */
class DrawableResource(private val drawable: Drawable, private val frames: Int) : Resource<Drawable> {
    override fun getResourceClass(): Class<Drawable> = Drawable::class.java

    override fun get(): Drawable = drawable

    override fun getSize(): Int =
        drawable.intrinsicWidth * drawable.intrinsicHeight * 4 /* ARGB_8888 */ * frames

    override fun recycle() {
        if (drawable is AnimatedImageDrawable) {
            drawable.stop()
            drawable.clearAnimationCallbacks()
        }
    }
}
