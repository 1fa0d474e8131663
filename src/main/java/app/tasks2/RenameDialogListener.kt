/*
 * Handles the confirm button of an InputDialog that renames a download task's file. A taskStatus
 * of 0 treats the fragment as a TaskDoneFragment and any other value as a TaskUndoneFragment. Both
 * branches log the site URL, the resource URL and the typed name, then build a target path in the
 * same directory as the task's file. They either show a toast when that path already exists or
 * queue the rename pipeline, which runs on the IO scheduler, reports to RenameResultHandler on the
 * main thread, and is held in the presenter's DisposableHolder. The dialog is dismissed in every
 * case.
 */
package app.tasks2

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.google.android.gms.internal.ads.ad_2
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener

import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.sniffer.TaskModel

import app.config.FlagStrings
import app.config.ProFlags
import app.files.AppUtils
import app.download.tasks.FileCopyMapper
import app.download.tasks.RenameResultHandler
import app.support.ResourceUtils

import rx.DisposableHolder
import app.rx.operators.ObservableBuilder
import schedulers.IoScheduler
import app.scheduler.MainThreadScheduler
import app.rx.functions.ErrorHandler
import app.rx.sources.ResultMapper

import app.base.BaseFragment

import app.text.StringBuilders

import java.io.File

/**
 * taskStatus chooses the branch and also sets the mode argument passed to FileCopyMapper and
 * RenameResultHandler: 0 in the done branch, 1 in the other.
 */
class RenameDialogListener(
    @JvmField val task: TaskModel,
    @JvmField val fragment: BaseFragment,
    @JvmField val taskStatus: Int
) : OnInputDialogButtonClickListener<InputDialog> {

    override fun onClick(
        dialogx: InputDialog?,
        v: View?,
        inputValue: String?
    ): Boolean {
        when (taskStatus) {
            0 -> {
                // This cast throws ClassCastException if status 0 comes with a fragment that is
                // not a TaskDoneFragment, and presenter!! throws if the fragment has no presenter
                // yet.
                val dialog = fragment as TaskDoneFragment
                val _dialog = dialogx as InputDialog
                val bundle = Bundle()
                bundle.putString(ProFlags.textA, task.siteUrl)
                bundle.putString(ProFlags.textB, task.resourceUrl)
                bundle.putString(ProFlags.textC, inputValue)
                AppUtils.logEventWithParams(FlagStrings.textNN, bundle)
                val presenter = dialog.presenter!!
                val presenterView = presenter.second as TaskDoneFragment
                val fileName = com.blankj.utilcode.util.b_2.c(File(task.localPath))

                // The new name is the input, then a decoded string, then a value derived from the
                // current file, and it stays in the same parent directory; a task at
                // /sdcard/v/a.mp4 gets a target under /sdcard/v.
                val destinationPath = File(
                    File(task.localPath).parent,
                    StringBuilders.create(inputValue).append(ResourceUtils.decode("", "")).append(fileName).toString()
                ).absolutePath

                // This check runs on the main thread before any work is queued, so an existing
                // target only produces the toast and renames nothing.
                if (File(destinationPath).exists()) {
                    Toast.makeText(
                        presenterView.context,
                        ResourceUtils.decode("", ""),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The subscription is stored with the presenter rather than with this
                    // listener, which ends once the dialog closes.
                    val disposables = presenter.third as DisposableHolder
                    val database = AppDatabase.getInstance(presenterView.context)
                    // The database update and the file copy run on IoScheduler.io; results arrive
                    // on the main thread, where RenameResultHandler may touch views, and errors go
                    // to ErrorHandler.logger.
                    disposables.add(
                        ObservableBuilder(
                            ResultMapper(
                                ad_2(database.entryDao(), inputValue, destinationPath, task.resourceUrl),
                                7
                            ),
                            FileCopyMapper(task, destinationPath, 0),
                            1
                        )
                            .subscribeOn(IoScheduler.io)
                            .observeOn(MainThreadScheduler.main())
                            .subscribe(
                                RenameResultHandler(
                                    presenter,
                                    task,
                                    inputValue,
                                    destinationPath,
                                    0
                                ), ErrorHandler.logger
                            )
                    )
                }

                // The dialog is dismissed explicitly whether or not a rename was queued, and
                // returning false does not ask DialogX to keep it open.
                _dialog.dismiss()
                return false
            }

            else -> {
                // Same flow for unfinished tasks, except that the presenter exposes its view and
                // disposables by name and mode 1 goes to the copy and result handlers.
                val dialog = fragment as TaskUndoneFragment
                val _dialog = dialogx as InputDialog
                val bundle = Bundle()
                bundle.putString(ProFlags.textA, task.siteUrl)
                bundle.putString(ProFlags.textB, task.resourceUrl)
                bundle.putString(ProFlags.textC, inputValue)
                AppUtils.logEventWithParams(FlagStrings.textNN, bundle);
                val presenter = dialog.presenter!!
                val presenterView = presenter.view as TaskUndoneFragment
                val fileName = com.blankj.utilcode.util.b_2.c(File(task.localPath))

                val destinationPath = File(
                    File(task.localPath).parent,
                    StringBuilders.create(inputValue).append(ResourceUtils.decode("", "")).append(fileName).toString()
                ).absolutePath
                if (File(destinationPath).exists()) {
                    Toast.makeText(
                        presenterView.context,
                        ResourceUtils.decode("", ""),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val disposables = presenter.disposables as DisposableHolder
                    val database = AppDatabase.getInstance(presenterView.context)
                    disposables.add(
                        ObservableBuilder(
                            ResultMapper(
                                ad_2(database.entryDao(), inputValue, destinationPath, task.resourceUrl),
                                7
                            ),
                            FileCopyMapper(task, destinationPath, 1),
                            1
                        )
                            .subscribeOn(IoScheduler.io)
                            .observeOn(MainThreadScheduler.main())
                            .subscribe(
                                RenameResultHandler(
                                    presenter,
                                    task,
                                    inputValue,
                                    destinationPath,
                                    1
                                ),
                                ErrorHandler.logger
                            )
                    )
                }

                _dialog.dismiss()
                return false
            }
        }
    }
}
