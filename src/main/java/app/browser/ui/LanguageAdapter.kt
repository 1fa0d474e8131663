/*
 * Binds LanguageBean entries to rows inflated from R.layout.d5, each held by a LanguageViewHolder
 * that carries this adapter and a LanguageItemBinding. Each row shows the string for bean.nameId
 * as its title and the locale's display name as its subtitle, marks the container selected from
 * bean.selected, and sends clicks to an ActionClickListener built with the adapter and bean. When
 * the list is not read-only and animationDone is false, row 0 shows R.id.oo with a looping pulse
 * and R.id.n0 mirrored for RTL, while every other row hides both. One animator and the view it
 * drives are kept, so a recycled view can stop the pulse.
 */
package app.browser.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.vid_dl.lite.R

import dv.ixvevan.strong.browser.activity.SetLanguageActivity

import app.callback.LanguageSelectListener
import app.ui.list.ActionClickListener

class LanguageAdapter(
    val context: SetLanguageActivity,
    val readOnly: Boolean,
    val languages: ArrayList<LanguageBean>,
    val changeListener: LanguageSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only in onBindViewHolder, where it gates the row-0 pulse.
     */
    var animationDone = false
    /**
     * Holds the running pulse and the view it scales, so at most one infinite animator runs at a
     * time.
     */
    private var pulseAnimation: AnimatorSet? = null
    private var pulseView: View? = null
    override fun getItemCount() = languages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as LanguageViewHolder
        val view = holder.itemView
        // All three conditions must hold; any other row, or any row in read-only mode, goes to the
        // else branch.
        if (position == 0 && !animationDone && !readOnly) {
            val checkView = view.findViewById<ImageView>(R.id.oo)
            checkView.visibility = View.VISIBLE
            val scaleAnimX = ObjectAnimator.ofFloat(checkView, "scaleX", 1.5f, 0.9f)
            val scaleAnimY = ObjectAnimator.ofFloat(
                checkView,
                "scaleY",
                1.5f,
                0.9f
            )
            val scaleAnimation = AnimatorSet()
            scaleAnimation.playTogether(scaleAnimX, scaleAnimY)
            scaleAnimation.interpolator = LinearInterpolator()
            // Each pass lasts 800 ms, and REVERSE with INFINITE runs the scale 1.5 → 0.9 → 1.5 and
            // so on until cancelled.
            scaleAnimation.duration = 800
            scaleAnimX.repeatMode = ValueAnimator.REVERSE
            scaleAnimY.repeatMode = ValueAnimator.REVERSE
            scaleAnimX.repeatCount = ValueAnimator.INFINITE
            scaleAnimY.repeatCount = ValueAnimator.INFINITE
            // Rebinding row 0 would otherwise leave the earlier infinite animator running on a
            // view that may now show another row.
            pulseAnimation?.cancel()
            pulseAnimation = scaleAnimation
            pulseView = checkView
            scaleAnimation.start()
            checkView.tag = 0
            val lockView = view.findViewById<ImageView>(R.id.n0)
            val layoutDirection = lockView.context.resources.configuration.layoutDirection
            // A scaleX of -1 mirrors the R.id.n0 image in right-to-left layouts.
            lockView.scaleX = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -1.0f else 1.0f
            lockView.visibility = View.VISIBLE
        } else {
            val checkView = view.findViewById<ImageView>(R.id.oo)
            // A recycled holder whose R.id.oo view is the one being pulsed now shows another row,
            // so the infinite animator is stopped before that view is hidden.
            if (pulseView === checkView) pulseAnimation?.cancel()
            checkView.visibility = View.GONE
            view.findViewById<ImageView>(R.id.n0).visibility = View.GONE
        }
        val bean = languages[position]
        val binding = holder.binding
        val textView = binding.title
        val view2 = binding.container
        textView.text = holder.adapter.context.getString(bean.nameId)
        val textView2 = binding.subtitle
        val layoutPosition = holder.layoutPosition
        val adapterLanguages = holder.adapter.languages
        // Names this row's locale in the language of the first entry's locale; for example, with
        // languages[0] English and this row French, the subtitle reads "French".
        textView2.text = adapterLanguages[layoutPosition].locale.getDisplayName(adapterLanguages[0].locale)
        if (bean.selected) {
            view2.isSelected = true
        } else {
            view2.isSelected = false
        }
        val listener =  ActionClickListener(5, holder.adapter, bean)
        view.setOnClickListener(listener)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val factory = LayoutInflater.from(context)
        val view = factory.inflate(R.layout.d5, parent, false)
        val holder = LanguageViewHolder(this, view)
        return holder
    }
}
