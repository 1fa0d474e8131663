/*
 * Supplies view outlines for clipping, and kind decides how the shape is built. Kinds 0 to 3 and
 * the default copy the background outline of a blur view or panel reached through target and make
 * it opaque, kind 4 draws an oval, and kind 5 copies a chip drawable's outline. Each branch casts
 * target to the type its kind expects, so a mismatched pair throws a ClassCastException when the
 * outline is requested. Nothing is cached: the outline is rebuilt on every getOutline call from
 * the current target.
 */
package app.tasks.ui

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

import com.google.android.material.chip.Chip

import eightbitlab.com.blurview.BlurView

import app.tasks2.PremiumFragment
import app.tasks2.VipPromoFragment
import app.ui.binding.ViewBindingLayout

class ClipOutlineProvider(
    var target: Any?,
    val kind: Int
) : ViewOutlineProvider() {
    /**
     * With no arguments the provider uses kind 4 with no rect, which gives the centered circle
     * computed from the view's own drawing rect.
     */
    constructor() : this(null, 4)

    override fun getOutline(view: View, outline: Outline) {
        when (kind) {
            0 -> {
                val holder = target as TaskViewHolder
                holder.blurView.getBackground().getOutline(outline)
                outline.setAlpha(1.0f)
            }
            1 -> {
                val layout = (target as UndoneTaskViewHolder).blurView
                layout.getBackground().getOutline(outline)
                outline.setAlpha(1.0f)
            }
            2 -> {
                val fragment = (target as PremiumFragment)
                val binding = fragment.mbinding
                binding.panel.background.getOutline(outline)
                outline.setAlpha(1.0f)
            }
            3 -> {
                val fragment = (target as VipPromoFragment)
                val binding = fragment.mbinding
                binding.panel.background.getOutline(outline)
                outline.setAlpha(1.0f)
            }
            4 -> {
                // A supplied rect is used as the oval bounds unchanged. Only a null target falls
                // back to the computed circle.
                var rect = target as Rect?
                if (rect == null) {
                    // Centered square inside the drawing rect
                    rect = Rect()
                    view.getDrawingRect(rect)
                    val width = rect.right - rect.left
                    val height = rect.bottom - rect.top
                    val half = width / 2
                    val vertical = height / 2
                    val left: Int
                    val right: Int
                    val bottom: Int
                    // The shorter side sets the diameter. For 100x60, half is 50 and vertical is
                    // 30, giving left 20, right 80, top 0, bottom 60: a 60-pixel circle centered
                    // across. For 60x100 the else branch gives left 0, right 60, top 20, bottom
                    // 80.
                    if (width > height) {
                        left = half - vertical
                        right = half + vertical
                        bottom = vertical * 2
                    } else {
                        left = 0
                        right = half * 2
                        bottom = vertical + half
                    }
                    val top = if (width > height) 0 else vertical - half
                    val fallback = Rect(left, top, right, bottom)
                    outline.setOval(fallback)
                } else {
                    outline.setOval(rect)
                }
            }
            5 -> {
                val chip = target as Chip
                if (chip.getChipDrawable() != null) {
                    val drawable = chip.getChipDrawable()
                    drawable?.getOutline(outline)
                } else {
                    // With no chip drawable no shape is set and the outline alpha is zero.
                    outline.setAlpha(0.0f)
                }
            }
            else -> {
                val container = (target as ViewBindingLayout).blurLayer as BlurView
                container.getBackground().getOutline(outline)
                outline.setAlpha(1.0f)
            }
        }
    }
}
