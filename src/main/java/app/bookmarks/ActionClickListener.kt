/*
 * Packs three untyped collaborators and a mode into one listener; onClick casts them to the types
 * its mode expects, so arguments passed in the wrong order or of the wrong type throw
 * ClassCastException at click time.
 */
package app.bookmarks

import android.view.View
import app.dialogs.RatingDialogBinder
import app.files.ImageLoader as KeyValueStore
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by two places: mode 0 opens the menu of a bookmark row,
 * any other mode confirms the rating dialog.
 */
class ActionClickListener(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The arguments must come in the order BookmarkAdapter uses when it binds a row:
                // adapter, row item, holder, mode 0.
                val adapter = first as BookmarkAdapter
                val item = second as BookmarksViewModel
                val holder = third as BookmarkViewHolder
                adapter.onItemMoreClickListener(item.bookmark, holder.moreButton)
            }
            else -> {
                val binder = first as RatingDialogBinder
                val rated = second as Ref.BooleanRef
                val dialog = third as CustomDialog
                // When starSize is zero, the click does nothing and the dialog stays open; any
                // other value records the rating and closes the dialog.
                if (binder.starSize != 0) {
                    KeyValueStore.mmkv?.encode("SP_KEY_RATED", true)
                    // Reads the shared flag at click time, so later changes to rated.element are
                    // seen.
                    binder.action(rated.element)
                    dialog.dismiss()
                }
            }
        }
    }
}
