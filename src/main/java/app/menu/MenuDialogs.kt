package app.menu

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.DialogItem
import app.dialogs.DismissAction
import app.ui.list.MenuItemAdapter

/** A dialog listing menu entries; a click runs the entry and closes the dialog ([DismissAction]). */
object MenuDialogs {

    @JvmStatic
    fun showTitledMenu(activity: Activity, titleRes: Int, vararg items: DialogItem) =
        showMenu(activity, activity.getString(titleRes), *items)

    /** The same titled menu for an array of entries (util.AlertDialogs.showItemsDialog in the bookmark actions). */
    @JvmStatic
    fun showItemsDialog(activity: Activity, titleRes: Int, items: Array<DialogItem?>) =
        showTitledMenu(activity, titleRes, *items.filterNotNull().toTypedArray())

    @JvmStatic
    fun showMenu(activity: Activity, title: String?, vararg items: DialogItem) {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = MenuItemAdapter(ArrayList(items.toList()))
        list.adapter = adapter
        val dialog = AlertDialog.Builder(activity).setTitle(title).setView(list).show()
        adapter.listener = DismissAction(dialog, 0)
    }
}
