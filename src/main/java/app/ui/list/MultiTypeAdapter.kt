/*
 * Backs three kinds of list with one RecyclerView adapter, picked by the constructor used: text
 * rows labelled by a handler, site tiles with logos, or image-and-label cards. The type code set
 * in each constructor decides how data, payload and callback are read by the item count, the
 * holder factory and the binder, so all three must agree on the casts. Clicks on text and site
 * rows go through ActionClickListener branches 1 and 2, which read this adapter's callback.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.tasks.Site
import app.tasks.SiteViewHolder

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.s_2
import com.vid_dl.lite.R

import app.browser.ui.BrowserActionHandler
import app.browser.ui.CallbackDispatcher

import ge.ImageLabelBinding

import app.search.SearchEngine as ImageLabelItem

import app.dialogs.ImageLabelHolder

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Text mode: data is the item list, payload turns each item into its label, and callback
     * starts null.
     */
    constructor(listItems: ArrayList<*>, convertToString: BrowserActionHandler) : super() {
        this.type = 0
        this.data = listItems
        this.payload = convertToString
    }

    /**
     * Site mode: data is the context used for inflation, payload is the site list, and callback
     * receives the clicked Site.
     */
    constructor(context: Context, sites: List<*>, listener: (Site) -> Unit) : super() {
        this.type = 1
        this.data = context
        this.payload = sites
        this.callback = listener
    }

    val type: Int
    val data: Any
    val payload: Any
    /**
     * Mutable so a holder of the adapter can replace it; in image mode it holds the item list
     * instead of a listener.
     */
    var callback: Any? = null

    /**
     * Image mode: callback starts as an empty list, so the adapter shows no rows until it is
     * replaced.
     */
    constructor(context: Context, onclick: CallbackDispatcher) : super() {
        this.type = 2
        this.data = context
        this.payload = onclick
        this.callback = listOf<Any>()
    }

    override fun getItemCount(): Int {
        return when (type) {
            // Each mode counts a different field, matching where its constructor stored the list.
            0 -> (data as ArrayList<*>).size
            1 -> (payload as List<*>).size
            else -> (callback as List<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val textHolder = holder as TextHolder
                val item = (data as ArrayList<*>)[position]
                // The handler's result is cast to CharSequence, so a handler that returns anything
                // else fails here at bind time.
                textHolder.label.setText((payload as BrowserActionHandler).invoke(item) as CharSequence)
                textHolder.itemView.setOnClickListener(ActionClickListener(1, this, item))
            }

            1 -> {
                val siteHolder = holder as SiteViewHolder
                val logo = siteHolder.logoView
                val item = (payload as List<*>)[position] as Site
                val logoRes = item.logo
                // A local resource wins over logoUrl; the pending Glide request is cleared first
                // so an earlier load on a recycled view cannot overwrite it.
                if (logoRes != null) {
                    Glide.with(logo).clear(logo)
                    logo.setImageResource(logoRes)
                } else {
                    Glide.with(logo)
                        .load(item.logoUrl)
                        .into(logo)
                }
                siteHolder.titleView.text = item.name
                siteHolder.itemView.setOnClickListener(ActionClickListener(2, item, this))
            }

            else -> {
                val mediaHolder = holder as ImageLabelHolder
                val binding = mediaHolder.binding
                val context = data as Context
                binding.label.text =
                    context.getString(((callback as List<*>)[position] as ImageLabelItem).titleRes)
                Glide.with(context).load(((callback as List<*>)[position] as ImageLabelItem).image)
                    .into(binding.icon)
                mediaHolder.itemView.setOnClickListener(s_2(this, position, 1))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val layout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gn, parent, false)
                TextHolder(layout)
            }

            1 -> {
                // Site rows inflate with the constructor's context instead of the parent's.
                val layout = LayoutInflater.from(data as Context)
                    .inflate(R.layout.cx, parent, false)
                SiteViewHolder(layout)
            }

            else -> {
                val root = LayoutInflater.from(parent.context)
                    .inflate(R.layout.d7, parent, false)

                // id of the child view that could not be found
                var missingId = com.appsflyer.R.id.icon
                val iconView = com.bumptech.glide.f_2.h(com.appsflyer.R.id.icon, root) as AppCompatImageView?
                if (iconView != null) {
                    missingId = R.id.ru
                    val labelView = com.bumptech.glide.f_2.h(R.id.ru, root) as AppCompatTextView?
                    if (labelView != null) {
                        val layout = root as ConstraintLayout
                        val binding = ImageLabelBinding(layout, iconView, labelView)
                        return ImageLabelHolder(binding)
                    }
                }

                throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(missingId)}"
                )
            }
        }
    }
}
