/*
 * Does its database work on the io scheduler and hands results to the main thread. Each
 * subscription is added to disposables so that shutdown can cancel it. toTaskModel turns stored
 * rows into the TaskModel the pages show, and DataConsumer also uses it for the Downloaded page.
 */
package app.download.tasks

import app.db.query.DownloadEntity
import app.tasks2.TaskUndoneFragment
import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.sniffer.TaskModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import org.apache.log4j.Logger
import rx.DisposableHolder

/**
 * The presenter of the Downloading page: loads the unfinished tasks (every status but 6, finished)
 * from the task table into the page's list and deletes a task with its files
 * (DownloadActionRunnable 1). Row clicks and renames reach the page and the subscriptions through
 * [fragment] / [view] and [disposables].
 */
class BackendRequest(page: TaskUndoneFragment) {
    /**
     * fragment and view hold the same page; page casts fragment back to its type.
     */
    @JvmField val fragment: Any? = page
    @JvmField val view: Any? = page
    @JvmField val logger: Any = Logger.getLogger(BackendRequest::class.java)
    @JvmField val disposables: Any = DisposableHolder(0)

    private val page: TaskUndoneFragment get() = fragment as TaskUndoneFragment

    /**
     * findAll gives the highest id first, and filtering keeps that order in the page's list.
     */
    fun queryUndoneTaskList() {
        val dao = AppDatabase.getInstance(page.requireContext()).entryDao()
        (disposables as DisposableHolder).add(
            Single.fromCallable { dao.findAll().filter { it.status != 6 }.map(::toTaskModel) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    val target = page
                    // The list is replaced on the main thread, then the adapter redraws all rows.
                    target.taskList.clear()
                    target.taskList.addAll(list)
                    target.adapter?.notifyDataSetChanged()
                    // The empty-state update is skipped if the page has no view by the time the
                    // result arrives.
                    if (target.view != null) {
                        target.updateEmptyState()
                    }
                }, Functions.ON_ERROR_MISSING)
        )
    }

    /**
     * Deletes by resource URL. If it completes, DownloadActionRunnable kind 1 runs on the main
     * thread; an error goes to RxJava's missing-error handler.
     */
    fun deleteTaskById(task: TaskModel) {
        val dao = AppDatabase.getInstance(page.requireContext()).entryDao()
        (disposables as DisposableHolder).add(
            Completable.fromAction { dao.delete(task.resourceUrl) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DownloadActionRunnable(1, this, task), Functions.ON_ERROR_MISSING)
        )
    }

    /**
     * After this, pending loads and deletes no longer reach the page.
     */
    fun shutdown() {
        (disposables as DisposableHolder).dispose()
    }

    companion object {
        @JvmStatic
        fun toTaskModel(e: DownloadEntity): TaskModel {
            val t = TaskModel()
            t.id = e.id
            t.resourceUrl = e.resourceUrl
            t.siteUrl = e.siteUrl
            t.resourceType = e.resourceType ?: ""
            t.resourceName = e.resourceName ?: ""
            t.resourceLength = e.resourceLength
            t.localPath = e.localPath ?: ""
            t.downloadedLength = e.downloadedLength
            t.status = e.status
            t.duration = e.duration
            t.durationText = e.durationText ?: ""
            t.masterUrl = e.masterUrl
            t.width = e.width
            t.height = e.height
            t.bitrate = e.bitrate
            t.read = e.read
            t.completeTime = e.completeTime
            t.createTime = e.createTime
            t.message = e.message
            t.isM3u8 = e.isM3u8
            t.groupId = e.groupId ?: ""
            t.quality = e.quality ?: ""
            t.thumbnailUrl = e.thumbnailUrl ?: ""
            return t
        }
    }
}
