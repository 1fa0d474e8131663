/*
 * Shows DialogItem rows with an optional tinted icon and a title, and sends each row's clicks to
 * the single listener through ActionClickListener branch 0.
 */
package app.ui.list

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vid_dl.lite.R

import app.dialogs.DialogItem

class MenuItemAdapter(listItems: ArrayList<DialogItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ((DialogItem) -> Unit)? = null

    val items: ArrayList<DialogItem> = listItems

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val iconTextHolder = holder as IconTextHolder
        val icon = iconTextHolder.icon
        val item = items[position]

        // The drawable is set even when it is null, so a recycled row does not keep an old icon.
        if (item.icon == null) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
        }
        icon.setImageDrawable(item.icon)
        // A null iconRes clears the filter, so a tint from a recycled row does not leak into an
        // untinted item.
        val tintColor = item.iconRes
        if (tintColor != null) {
            icon.setColorFilter(tintColor.toInt(), PorterDuff.Mode.SRC_IN)
        } else {
            icon.clearColorFilter()
        }

        iconTextHolder.title.setText(item.textColor)

        // A new listener is made on each bind, so clicks always carry the item now at this
        // position.
        iconTextHolder.itemView.setOnClickListener(ActionClickListener(0, this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bm, parent, false)
        return IconTextHolder(view)
    }
}
