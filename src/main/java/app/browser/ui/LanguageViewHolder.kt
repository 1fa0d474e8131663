/*
 * Wraps one language row view and builds its LanguageItemBinding once, at construction, so a row
 * view that lacks the expected children throws as soon as its holder is created.
 */
package app.browser.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.vid_dl.lite.R

import app.binding.LanguageItemBinding

class LanguageViewHolder(val adapter: LanguageAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    val binding = bindItem(itemView)

    /**
     * Checks R.id.n0, R.id.oo, R.id.ru and R.id.rv in that order through f_2.h, setting
     * missingViewId before each check, so the first null result ends the chain with that id. For
     * example, if R.id.ru yields null, the exception names R.id.ru's resource name. The root must
     * be a ConstraintLayout and is passed as both the root and the container.
     */
    private fun bindItem(view: View): LanguageItemBinding {
        var missingViewId = R.id.n0
        if (com.bumptech.glide.f_2.h(R.id.n0, view) as AppCompatImageView? != null) {
            missingViewId = R.id.oo
            if (com.bumptech.glide.f_2.h(R.id.oo, view) as AppCompatImageView? != null) {
                missingViewId = R.id.ru
                val title = com.bumptech.glide.f_2.h(R.id.ru, view) as AppCompatTextView?
                if (title != null) {
                    missingViewId = R.id.rv
                    val subtitle = com.bumptech.glide.f_2.h(R.id.rv, view) as AppCompatTextView?
                    if (subtitle != null) {
                        val rootView = view as ConstraintLayout
                        return LanguageItemBinding(rootView, title, subtitle, rootView, 3)
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
