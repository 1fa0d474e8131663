package app.dialogs

import androidx.recyclerview.widget.RecyclerView
import ge.ImageLabelBinding

/** Row holder of an icon-and-label item (layout d7). */
class ImageLabelHolder(val binding: ImageLabelBinding) : RecyclerView.ViewHolder(binding.root)
