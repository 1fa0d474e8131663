/*
 * Holds a bookmark row's views and turns a click on the row into a call to the item click
 * callback, looking the bookmark up by position in the adapter's current items.
 */
package app.bookmarks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pairs.ReversiblePairBase
import com.vid_dl.lite.R

class BookmarkViewHolder(
    itemView: View,
    private val adapter: BookmarkAdapter,
    private val itemClickCallback: (ReversiblePairBase) -> Unit
) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    
    val titleView: TextView = itemView.findViewById(R.id.dt)
    val iconView: ImageView = itemView.findViewById(R.id.l8)
    /**
     * BookmarkAdapter sets this button's click listener again on each bind.
     */
    val moreButton: ImageView = itemView.findViewById(R.id.er)

    init {
        itemView.findViewById<TextView>(R.id.z0)
        itemView.setOnClickListener(this)
    }

    /**
     * OnClick handler for the view.
     *
     * @param view the view that was clicked
     */
    override fun onClick(view: View) {
        // bindingAdapterPosition is -1 while the row is not bound to an adapter position, for
        // example during removal, so such clicks are ignored instead of indexing items.
        val position = bindingAdapterPosition
        if (position != -1) {
            val bookmark = adapter.items[position]
            itemClickCallback.invoke(bookmark.bookmark)
        }
    }
}
