/*
 * Carries out one bottom-sheet menu action for a finished download task, chosen by action: 0 shows
 * the file path, 1 shares the file, 2 removes the task, 3 opens its site, and any other value
 * starts a rename. Each branch logs an event with the task's site and resource URLs, though in the
 * remove and open-site branches this happens only when a host is present. Branches that need the
 * owning fragment read adapter.host and skip that work when it is null. Every branch except the
 * guide case of action 3 dismisses the menu at the end.
 */
package app.tasks.ui

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View

import com.kongzue.dialogx.dialogs.BottomDialog
import com.vid_dl.lite.R

import dv.ixvevan.strong.sniffer.TaskModel

import app.files.AppUtils
import app.config.FlagStrings
import app.config.ResourceStrings
import org.greenrobot.eventbus.EventBus
import events.OpenSiteUrlEvent
import app.files.FileUtils
import app.tasks2.AdVisibilityRunnable as DialogVisibilityCallback
import app.tasks2.RenameDialogListener

class TaskActionListener(
    val task: TaskModel,
    val adapter: TaskAdapter,
    val dialog: BottomDialog,
    val action: Int
) : View.OnClickListener {
    /**
     * This form swaps the argument order and fixes the action to 2, so it always builds the remove
     * action.
     */
    constructor(adapter: TaskAdapter, task: TaskModel, dialog: BottomDialog) : this(task, adapter, dialog, 2)

    override fun onClick(view: View) {
        when (action) {
            1 -> {
                val bundle = Bundle()
                bundle.putString(FlagStrings.SITE_URL, task.siteUrl)
                bundle.putString(FlagStrings.RESOURCE_URL, task.resourceUrl)
                AppUtils.logEventWithParams(ResourceStrings.TASK_SHARE, bundle)
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                val context = adapter.activity
                // The authority is the package name plus .fileprovider. getUriForFile throws if no
                // provider with that authority covers the file's location.
                val authority = FileUtils.concat(context.packageName, ".fileprovider")
                val uri = androidx.core.content.FileProvider.getUriForFile(
                    context,
                    authority,
                    java.io.File(task.localPath)
                )
                intent.putExtra("android.intent.extra.STREAM", uri)
                // Assigning flags replaces any existing value, so it has to come before addFlags,
                // which ORs its bit in. Reversing the two would drop the added flag.
                intent.flags = 268435456
                intent.addFlags(1)
                intent.type = task.resourceType
                context.startActivity(Intent.createChooser(intent, context.resources.getText(R.string.es)))
                dialog.dismiss()
            }
            3 -> {
                val host = adapter.host
                // The guide entry has no real site, so it shows a toast instead and leaves the
                // menu open.
                if (task.siteUrl == "HOW_TO_DOWNLOAD_GUIDE_SITE") {
                    var message: String? = try {
                        com.blankj.utilcode.util.e_2.d().getString(R.string.j0)
                    } catch (e: Resources.NotFoundException) {
                        // If the string resource is missing, the resource id number itself becomes
                        // the message text.
                        R.string.j0.toString()
                    }
                    // Null and empty messages are replaced with fixed placeholder text, so the
                    // toast always has something to show.
                    if (message == null) {
                        message = "toast null"
                    } else if (message.isEmpty()) {
                        message = "toast nothing"
                    }
                    com.blankj.utilcode.util.ToastUtils.showShort(message)
                } else {
                    // Without a host fragment nothing is logged or posted, but the menu is still
                    // dismissed.
                    if (host != null) {
                        val bundle = Bundle()
                        bundle.putString(FlagStrings.SITE_URL, task.siteUrl)
                        bundle.putString(FlagStrings.RESOURCE_URL, task.resourceUrl)
                        AppUtils.logEventWithParams(ResourceStrings.TASK_OPEN_SITE, bundle)
                        // The site is opened by posting to the default event bus, so the work is
                        // left to subscribers of OpenSiteUrlEvent.
                        EventBus.getDefault().post(OpenSiteUrlEvent(task.siteUrl))
                    }
                    dialog.dismiss()
                }
            }
            2 -> {
                val tasks = adapter.tasks
                // The index is taken before removal because indexOf can no longer find the task
                // afterwards. It tells the adapter which row to animate out.
                val index = tasks.indexOf(task)
                tasks.remove(task)
                adapter.notifyItemRangeRemoved(index, 1)
                val host = adapter.host
                // The row leaves the list even without a host, but the stored task is deleted
                // through host.deleteTask only when a host exists.
                if (host != null) {
                    val bundle = Bundle()
                    bundle.putString(FlagStrings.SITE_URL, task.siteUrl)
                    bundle.putString(FlagStrings.RESOURCE_URL, task.resourceUrl)
                    AppUtils.logEventWithParams(ResourceStrings.TASK_REMOVE, bundle)
                    host.deleteTask(task)
                }
                dialog.dismiss()
            }
            0 -> {
                val bundle = Bundle()
                bundle.putString(FlagStrings.SITE_URL, task.siteUrl)
                bundle.putString(FlagStrings.RESOURCE_URL, task.resourceUrl)
                AppUtils.logEventWithParams(ResourceStrings.TASK_PATH, bundle)
                val context = adapter.activity
                val dialogResult = com.kongzue.dialogx.dialogs.MessageDialog.show(
                    context.getString(R.string.fw),
                    task.localPath
                ).setOkButton(
                    R.string.ao,
                    PathDialogOkListener(task, adapter)
                ).setCancelButton(R.string.am).setBackgroundColor(context.getColor(R.color.bm))
                // Text colors are set on the dialog implementation after show, because the chained
                // builder calls only set button labels and the background.
                dialogResult.getDialogImpl().txtDialogTip.setTextColor(context.getColor(R.color.f))
                dialogResult.getDialogImpl().btnSelectPositive.setTextColor(context.getColor(R.color.g))
                dialogResult.getDialogImpl().btnSelectNegative.setTextColor(context.getColor(R.color.g))
                dialog.dismiss()
            }
            else -> {
                val bundle = Bundle()
                bundle.putString(FlagStrings.SITE_URL, task.siteUrl)
                bundle.putString(FlagStrings.RESOURCE_URL, task.resourceUrl)
                bundle.putString(FlagStrings.RESOURCE_NAME, task.resourceName)
                AppUtils.logEventWithParams(ResourceStrings.TASK_RENAME, bundle)
                val host = adapter.host
                if (host != null) {
                    // The input dialog starts with empty text, and RenameDialogListener handles OK
                    // for this task and host. Of the two chained background colors, the resource
                    // color is applied last and replaces the parsed one.
                    val dialogResult = com.kongzue.dialogx.dialogs.InputDialog.show(
                        host.requireActivity().getString(R.string.b_),
                        "",
                        host.requireActivity().getString(R.string.e3),
                        host.requireActivity().getString(R.string.cz)
                    ).setOkButton(
                        RenameDialogListener(task, host, 0)
                    ).setBackgroundColor(android.graphics.Color.parseColor("#252539"))
                        .setBackgroundColor(host.requireActivity().getColor(R.color.bm))
                    dialogResult.getDialogImpl().txtInput.setBackgroundResource(R.drawable.pe)
                    dialogResult.getDialogImpl().txtDialogTitle.setTextColor(host.requireActivity().getColor(R.color.f))
                    dialogResult.getDialogImpl().btnSelectPositive.setTextColor(host.requireActivity().getColor(R.color.g))
                    dialogResult.getDialogImpl().btnSelectNegative.setTextColor(host.requireActivity().getColor(R.color.g))
                    // The visibility callback runs with 0 when the rename dialog shows and with 1
                    // when it is dismissed.
                    dialogResult.setDialogLifecycleCallback(object : com.kongzue.dialogx.interfaces.DialogLifecycleCallback<com.kongzue.dialogx.dialogs.MessageDialog>() {
                        override fun onShow(dialog: com.kongzue.dialogx.dialogs.MessageDialog) = DialogVisibilityCallback(host, 0).run(dialog)
                        override fun onDismiss(dialog: com.kongzue.dialogx.dialogs.MessageDialog) = DialogVisibilityCallback(host, 1).run(dialog)
                    })
                }
                // The menu is dismissed whether or not a host existed, after any rename dialog has
                // been shown.
                dialog.dismiss()
            }
        }
    }
}
