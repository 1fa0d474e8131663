/*
 * Shows each tab as a preview card. It loads the saved webp snapshot for that position and falls
 * back to a placeholder drawable when none exists. It reuses TabViewHolder with a different
 * layout, so that holder's delete and preview click handling also apply to these cards.
 */
package app.tabs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.e_2
import com.vid_dl.lite.R

import controller.UiController

import java.io.File

class ThumbnailAdapter(
    val context: Context,
    val uiController: UiController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<TabViewState> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TabViewHolder
        val container = viewHolder.container
        val preview = viewHolder.previewImage
        container.tag = position

        val tab = items[position]

        // Snapshots are keyed only by position. For example, position 0 reads aboutBlank_0.webp in
        // the directory returned by e_2.C, the same name TabViewHolder deletes.
        val uri = File("${e_2.C(context)}${File.separator}aboutBlank_${position}.webp")
        uri.absolutePath
        if (uri.exists()) {
            // Using the file's modification time as the cache signature makes Glide reload a
            // snapshot rewritten at the same path instead of reusing the cached image.
            Glide.with(context)
                .load(uri.absolutePath)
                .signature(ObjectKey(uri.lastModified()))
                .transform(CenterCrop(), RoundedCorners(20))
                .into(preview)
        } else {
            // Same center crop and 20-pixel corner rounding as a real snapshot, so placeholder
            // cards have the same shape.
            Glide.with(context)
                .load(context.getDrawable(R.drawable.la))
                .transform(CenterCrop(), RoundedCorners(20))
                .into(preview)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.gr, viewGroup, false)
        return TabViewHolder(view, uiController)
    }

}
