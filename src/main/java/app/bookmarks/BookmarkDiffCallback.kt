package app.bookmarks

import androidx.recyclerview.widget.DiffUtil
import app.tabs.TabViewState

/**
 * A callback class used for calculating the difference between two lists, either the
 * bookmark items of a [BookmarkAdapter] or two lists of [TabViewState] objects.
 *
 * @param mode 0 when comparing bookmark items, any other value when comparing tab states
 * @param currentList The current list of items
 * @param updated The adapter containing the updated bookmark items, or the updated list of tab states
 */
class BookmarkDiffCallback private constructor(
    private val mode: Int,
    private val currentList: List<*>,
    private val updated: Any
) : DiffUtil.Callback() {

    constructor(currentList: List<BookmarksViewModel>, updatedAdapter: BookmarkAdapter) :
        this(0, currentList, updatedAdapter)

    constructor(currentList: List<TabViewState>, updatedList: ArrayList<TabViewState>) :
        this(1, currentList, updatedList)

    /**
     * Determines whether two items are equal.
     *
     * @param oldItemPosition The position of the old item.
     * @param newItemPosition The position of the new item.
     * @return Whether the two items are equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (mode) {
            0 -> currentList[oldItemPosition] == (updated as BookmarkAdapter).items[newItemPosition]
            else -> currentList[oldItemPosition] == (updated as ArrayList<*>)[newItemPosition]
        }
    }

    /**
     * Determines whether two items share the same key: the bookmark url, or the tab id.
     *
     * @param oldItemPosition The position of the old item.
     * @param newItemPosition The position of the new item.
     * @return Whether the keys of the two items are the same.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (mode) {
            0 -> (currentList[oldItemPosition] as BookmarksViewModel).bookmark.source ==
                (updated as BookmarkAdapter).items[newItemPosition].bookmark.source
            else -> (currentList[oldItemPosition] as TabViewState).id ==
                ((updated as ArrayList<*>)[newItemPosition] as TabViewState).id
        }
    }

    /**
     * Gets the size of the new list.
     *
     * @return The size of the new list.
     */
    override fun getNewListSize(): Int {
        return when (mode) {
            0 -> (updated as BookmarkAdapter).items.size
            else -> (updated as ArrayList<*>).size
        }
    }

    /**
     * Gets the size of the old list.
     *
     * @return The size of the old list.
     */
    override fun getOldListSize(): Int {
        return currentList.size
    }
}
