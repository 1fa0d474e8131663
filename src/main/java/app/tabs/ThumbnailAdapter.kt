package app.tabs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.b_2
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

        val uri = File("${e_2.C(context)}${File.separator}aboutBlank_${position}.webp")
        uri.absolutePath
        if (uri.exists()) {
            b_2.c(context).f(context)
                .l(uri.absolutePath)
                .m(z4.d_2(uri.lastModified()))
                .r(n4.h_2(), n4.y_2(20))
                .x(preview)
        } else {
            b_2.c(context).f(context)
                .k(context.getDrawable(R.drawable.la))
                .r(n4.h_2(), n4.y_2(20))
                .x(preview)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.gr, viewGroup, false)
        return TabViewHolder(view, uiController)
    }

}
