/*
 * Builds each home-page tile in code and fills it from the site at the same position in sites,
 * which is read again on every bind and count. A vertical LinearLayout holds a square icon above a
 * one-line name, with sizes given in dp and turned into pixels by the screen density. The list is
 * mutable and shared, so the adapter must be notified of changes for the rows to match.
 */
package adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tasks.Site
import com.bumptech.glide.Glide

/** The site tiles of the home page: icon and name; a tap hands the site to [onItemClick]. */
class SiteAdapter(
    val context: Context,
    val sites: MutableList<Site>,
    val onItemClick: (Site) -> Unit
) : RecyclerView.Adapter<SiteAdapter.SiteHolder>() {

    class SiteHolder(val root: LinearLayout, val icon: ImageView, val name: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteHolder {
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val pad = (8 * density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        /**
         * The icon is 44 dp square: at density 2.0 this is 88 px, and toInt drops any fraction.
         */
        val size = (44 * density).toInt()
        val icon = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(icon, LinearLayout.LayoutParams(size, size))
        val name = TextView(context).apply {
            maxLines = 1
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(0xFF212121.toInt())
        }
        root.addView(name, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return SiteHolder(root, icon, name)
    }

    override fun onBindViewHolder(holder: SiteHolder, position: Int) {
        val site = sites[position]
        holder.name.text = site.name
        val logo = site.logo
        // Clearing first stops a Glide load started for a recycled holder's earlier site from
        // landing on this tile.
        Glide.with(holder.icon).clear(holder.icon)
        // A bundled logo resource wins over logoUrl; with neither, nothing new is set after the
        // clear.
        if (logo != null) {
            holder.icon.setImageResource(logo)
        } else if (site.logoUrl != null) {
            Glide.with(holder.icon).load(site.logoUrl).into(holder.icon)
        }
        // The listener is set again on each bind so it captures this position's site, not the one
        // the holder showed before.
        holder.root.setOnClickListener { onItemClick(site) }
    }

    override fun getItemCount(): Int = sites.size
}
