package app.bookmarks

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.favicon.FaviconModel
import app.pairs.Bookmark
import app.pairs.ReversiblePair
import app.pairs.ReversiblePairBase
import io.reactivex.disposables.Disposable
import androidx.core.content.ContextCompat
import com.vid_dl.lite.R
import io.reactivex.Scheduler
import java.util.concurrent.ConcurrentHashMap

class BookmarkAdapter(
    context: Context,
    private val faviconModel: FaviconModel,
    private val networkScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    val onItemMoreClickListener: BookmarkLongPressHandler,
    private val onItemClickListener: (ReversiblePairBase) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val imageRequests = ConcurrentHashMap<String, Disposable>()

    private val folderIcon: Drawable = ContextCompat.getDrawable(context, R.drawable.iz)!!
    private val defaultIcon: Drawable = ContextCompat.getDrawable(context, R.drawable.kt)!!

    var items: List<BookmarksViewModel> = emptyList()

    /**
     * Returns the size of the list.
     *
     * @return The size of the list.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binds the view holder to the bookmark at the given position.
     *
     * @param holder   The view holder to bind.
     * @param position The position of the bookmark.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookmarkViewHolder = holder as BookmarkViewHolder
        bookmarkViewHolder.itemView.jumpDrawablesToCurrentState()

        val iconImageView = bookmarkViewHolder.iconView

        val item = items[position]
        val bookmark = item.bookmark

        bookmarkViewHolder.titleView.text = if (bookmark.target.isEmpty()) bookmark.source else bookmark.target

        val bookmarkUrl = bookmark.source
        iconImageView.tag = bookmarkUrl
        bookmarkViewHolder.moreButton.setOnClickListener(
            ActionClickListener(
                this,
                item,
                bookmarkViewHolder,
                0
            )
        )

        val startBookmark = item.icon
        if (startBookmark != null) {
            iconImageView.setImageBitmap(startBookmark)
        } else {
            val icon = if (bookmark is ReversiblePair) {
                folderIcon
            } else if (bookmark is Bookmark) {
                imageRequests[bookmarkUrl]?.dispose()
                val disposable = faviconModel.fetchFavicon(bookmarkUrl, bookmark.title)
                    .subscribeOn(networkScheduler)
                    .observeOn(mainScheduler)
                    .subscribe { bitmap ->
                        if (iconImageView.tag == bookmarkUrl) {
                            iconImageView.setImageBitmap(bitmap)
                        }
                        item.icon = bitmap
                    }
                imageRequests[bookmarkUrl] = disposable

                defaultIcon
            } else {
                throw NoWhenBranchMatchedException()
            }

            iconImageView.setImageDrawable(icon)
        }
    }

    /**
     * Creates a new ViewHolder instance for a RecyclerView item.
     *
     * @param parent   the parent ViewGroup that the new ViewHolder's itemView will be attached to
     * @param viewType the view type of the new View
     * @return a new ViewHolder instance for the given view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.al, parent, false)
        return BookmarkViewHolder(view, this, onItemClickListener)
    }
}
