/*
 * Routes clicks from many lists and dialogs through one View.OnClickListener, where a type code
 * picks the branch to run. Each instance stores a host and a data set as untyped values, and the
 * chosen branch casts them to the pair it expects, so the code given at construction must match
 * what the creator passes in. Branches forward the clicked item to a callback held by the host,
 * update adapter state and refresh it, start repository work on the adapter's schedulers, or
 * change player track parameters. Most dialog branches dismiss their dialog after the callback
 * runs.
 */
package app.ui.list

import android.os.Bundle
import android.view.View

import app.ads.InterstitialManager as AdManager

import app.tasks.DispatchFunction1 as DispatchCallback
import app.tasks.DispatchFunction1
import app.tasks.DispatchAction
import app.tasks.Site
import app.tasks.CacheConfigLambda as StringMatcher

import com.blankj.utilcode.util.e_2
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.y_2
import com.google.android.exoplayer2.ui.z_2
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog

import app.config.AnalyticsEvents
import app.config.AnalyticsParams

import dv.ixvevan.strong.sniffer.TaskModel

import app.browser.ui.ActivityTask
import app.browser.ui.DialogViewBinder
import app.browser.ui.LanguageAdapter
import app.browser.ui.LanguageBean
import app.browser.ui.PredicateAdapter
import app.browser.ui.RetryCallback

import app.tasks.ui.UndoneTaskAdapter as DownloadTaskAdapter
import app.tasks.ui.HistoryAdapter
import app.tasks.ui.TaskAdapter

import app.tasks2.TaskMenuBinder

import app.files.Analytics

import events.OpenSiteUrlEvent

import qd.HistoryAction
import qd.HistoryUrlAction

import history.HistoryDbHelper as HistoryRepositoryImpl

import app.databinding.BookmarkDialogBinding as FolderEditorBinding

import app.dialogs.ActionDialog
import dialog.ClipboardUrlDialog
import app.dialogs.ConfirmDialogBinder
import app.dialogs.DialogItem
import app.dialogs.DismissAction
import app.dialogs.BookmarkController as FolderPicker
import app.dialogs.ActionDialogBinder as RetryDialogBinder


class ActionClickListener : View.OnClickListener {

    /**
     * Folder editor form: delegates to branch 10 with the binding as host and the list as data
     * set.
     */
    constructor(picker: FolderPicker, host: FolderEditorBinding, dataSet: List<*>) : this(10, host, dataSet)

    /**
     * Selects the branch in onClick; 0 to 15 have their own branch and any other value falls
     * through to the confirm-dialog branch.
     */
    val type: Int
    /**
     * Host and data set are cast only at click time, so a wrong pairing fails with a
     * ClassCastException on the click, not at construction.
     */
    val host: Any
    val dataSet: Any

    constructor(type: Int, host: Any, dataSet: Any) {
        this.type = type
        this.host = host
        this.dataSet = dataSet
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val adapter = host as MenuItemAdapter
                val item = dataSet as DialogItem
                adapter.listener?.invoke(item)
            }

            // The host's callback is cast to a nullable DismissAction, so a host whose callback is
            // still null, as a type-0 MultiTypeAdapter starts out, does nothing on click.
            1 -> {
                val adapter = host as MultiTypeAdapter
                val item = dataSet
                (adapter.callback as DismissAction?)?.invoke(item as DialogItem)
            }

            2 -> {
                val item = host as Site
                val adapter = dataSet as MultiTypeAdapter
                // The site URL is logged before the adapter's callback runs, so the event is
                // recorded even if the callback throws.
                Analytics.logEventWithParams(AnalyticsEvents.SITE_CLICK, Bundle().apply {
                    putString(AnalyticsParams.SITE, item.url)
                })
                (adapter.callback as (Site) -> Any?).invoke(item)
            }

            3 -> {
                val adapter = host as z_2
                val item = dataSet as y_2
                val controlView = adapter.g
                // Without both values nothing changes and the settings window stays open.
                if (adapter.f != null && controlView.trackSelector != null) {
                    val parameters = controlView.trackSelector.parameters
                    val newParams = parameters.buildUpon()

                    // Exactly one listed renderer, the one equal to item.a, stays enabled with the
                    // clicked override; every other listed renderer loses its overrides and is
                    // disabled.
                    for (index in 0 until adapter.d.size) {
                        val rendererIndex = adapter.d[index] as Int
                        if (rendererIndex == item.a) {
                            val mappedTrackInfo = adapter.f!!
                            val trackGroups: TrackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
                            val override =
                                DefaultTrackSelector.SelectionOverride(item.b, item.c)

                            // The override is written only when the parameters don't already hold
                            // an equal one for this renderer and group array; in both cases the
                            // renderer is enabled just below.
                            if (!(parameters.hasSelectionOverride(rendererIndex, trackGroups)
                                        && com.google.android.exoplayer2.util.Util.areEqual(parameters.getSelectionOverride(rendererIndex, trackGroups), override))
                            ) {
                                newParams.setSelectionOverride(rendererIndex, trackGroups, override)
                            }

                            newParams.setRendererDisabled(rendererIndex, false)
                        } else {
                            newParams.clearSelectionOverrides(rendererIndex)
                            newParams.setRendererDisabled(rendererIndex, true)
                        }
                    }

                    // All edits go into one builder and are applied in a single setParameters
                    // call, so the selector sees the whole change at once.
                    controlView.trackSelector.setParameters(newParams)
                    adapter.p(item.d)
                    controlView.settingsWindow.dismiss()
                }
            }

            4 -> {
                val adapter = host as HistoryAdapter
                val dialog = dataSet as MessageDialog

                val historyRepository = adapter.historyRepository as HistoryRepositoryImpl
                // The repository action runs on the adapter's networkScheduler and completes on
                // mainScheduler; subscribe() is fire-and-forget here.
                val clearAll: io.reactivex.Completable = io.reactivex.Completable.fromAction(HistoryAction(historyRepository, 3))

                clearAll
                    .subscribeOn(adapter.networkScheduler)
                    .observeOn(adapter.mainScheduler)
                    .subscribe()

                // The list is emptied right away instead of when the completable finishes, so the
                // UI does not wait for the repository.
                adapter.items = listOf()

                adapter.notifyDataSetChanged()
                adapter.notifyDataSetChanged()

                dialog.dismiss()
            }

            5 -> {
                val adapter = host as LanguageAdapter
                val selectedItem = dataSet as LanguageBean

                // Clearing every flag first leaves the clicked bean as the only selected one among
                // the adapter's languages.
                adapter.languages.forEach {
                    it.selected = false
                }

                selectedItem.selected = true
                adapter.changeListener.invoke(selectedItem)
                adapter.animationDone = true
                adapter.notifyDataSetChanged()
            }

            6 -> {
                val adapter = host as HistoryAdapter
                val key = dataSet as String

                // On an empty list neither the repository delete nor the local removal happens.
                if (adapter.items.isNotEmpty()) {
                    val historyRepository = adapter.historyRepository as HistoryRepositoryImpl
                    val delete: io.reactivex.Completable = io.reactivex.Completable.fromAction(HistoryUrlAction(3, historyRepository, key))

                    delete
                        .subscribeOn(adapter.networkScheduler)
                        .observeOn(adapter.mainScheduler)
                        .subscribe()

                    // A mutable copy is filtered and then assigned back, so the adapter's list is
                    // replaced rather than edited in place.
                    val updatedItems = adapter.items.toMutableList()
                    updatedItems.removeIf(PredicateAdapter(1, StringMatcher(key, 2)))

                    adapter.items = updatedItems
                    adapter.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                }
            }

            7 -> {
                val adapter = host as TaskAdapter
                val model = dataSet as TaskModel

                // With no host, the click is ignored and no interstitial is requested.
                if (adapter.host != null) {
                    AdManager.showInterstitial(
                        adapter.activity,
                        "ca-app-pub-0000000000000000/0000000000",
                        DispatchAction(5, model, adapter)
                    )
                }
            }

            8 -> {
                val adapter = host as DownloadTaskAdapter
                val item = dataSet as TaskModel

                // A null host means no bottom menu is shown.
                adapter.host?.let { menuHost ->
                    val menuBinder = TaskMenuBinder(menuHost, item)
                    BottomDialog.show(menuBinder)
                        .setAllowInterceptTouch(false)
                        .setRadius(e_2.c(15.0f).toFloat())
                }
            }

            9 -> {
                val item = host as TaskModel
                val dialog = dataSet as BottomDialog

                // A task whose resourceUrl equals this marker string is neither logged nor opened;
                // the dialog is dismissed in both cases.
                if (item.resourceUrl != "HOW_TO_DOWNLOAD_GUIDE_SITE.com.com") {
                    Analytics.logEventWithParams(AnalyticsEvents.TASK_SITE_OPEN, Bundle().apply {
                        putString(AnalyticsParams.SITE, item.siteUrl)
                        putString(AnalyticsParams.URL, item.resourceUrl)
                    })

                    // Opening the site is done through an EventBus post, not a direct call, so any
                    // registered subscriber handles it.
                    org.greenrobot.eventbus.EventBus.getDefault().post(OpenSiteUrlEvent(item.siteUrl))
                }

                dialog.dismiss()
            }

            10 -> {
                val binding = host as FolderEditorBinding
                val items = dataSet as List<*>
                val foldersGroup = binding.folderRow

                // The work is posted to the folder row, so it runs later on the UI thread, not
                // inside this click.
                foldersGroup.post(
                    com.appsflyer.internal.b_2(items, foldersGroup, DispatchCallback(binding, 19), 11)
                )
            }

            11 -> {
                val binder = host as ClipboardUrlDialog
                val dialog = dataSet as CustomDialog
                val cliText = e_2.m().toString()

                // The text is handed to onOpen before the dialog closes.
                binder.onOpen.invoke(cliText)
                dialog.dismiss()
            }

            12 -> {
                val binder = host as RetryDialogBinder
                val dialog = dataSet as CustomDialog

                (binder.onRetry as RetryCallback).invoke(dialog)
            }

            13 -> {
                val binder = host as DialogViewBinder
                val dialog = dataSet as CustomDialog

                (binder.action as () -> Any?).invoke()
                dialog.dismiss()
            }

            14 -> {
                val binder = host as ActionDialog
                val items = dataSet as List<*>

                // The click is logged before onDownload runs, then the action dialog closes
                // itself.
                Analytics.logEventWithParams("click", androidx.core.os.bundleOf("name" to "to_download"))
                binder.onDownload.invoke(items)
                binder.dismiss()
            }

            15 -> {
                val binder = host as DialogViewBinder
                val dialog = dataSet as CustomDialog

                (binder.action as ActivityTask).invoke()
                dialog.dismiss()
            }

            else -> {
                // Every type code without its own branch lands here and is read as a
                // confirm-dialog click.
                val binder = host as ConfirmDialogBinder
                val dialog = dataSet as CustomDialog

                binder.onConfirm.invoke()
                dialog.dismiss()
            }
        }
    }
}
