/*
 * Gathers many single-argument callbacks into one Function1. The constructor stores a receiver in
 * target and a selector in kind, and invoke casts target and p1 to the types that branch expects
 * before running it. Branches 0 to 19 each have their own receiver type, and any other kind,
 * negative ones included, falls to the list-append default. Results vary by branch: Unit, null, a
 * Boolean, a String, a list or an unsubscribed Rx stream, so each caller must read it back as its
 * own type. Shared state is reached only through static holders such as ResourceCache.activeTasks
 * and ImageLoader.store.
 */
package app.tasks

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.PopupWindow
import app.files.ImageLoader
import com.vid_dl.lite.R
import controls.CacheController
import db.DailyUsageStore
import app.dialogs.DialogItem
import dv.ixvevan.strong.browser.activity.SetLanguageActivity
import dv.ixvevan.strong.browser.tabs.TabsDrawerView
import dv.ixvevan.strong.main.TaskTodoActivity
import dv.ixvevan.strong.settings.fragment.DebugSettingsFragment
import history.JoinResultSelector
import history.JoinWindowSelector
import androidx.lifecycle.lifecycleScope
import io.reactivex.Observable
import app.tasks.model.ResourceCache
import app.browser.ui.SplashNetworkMonitor as NetworkMonitor
import okhttp3.OkHttpClient
import remote.ApiRepository
import remote.FallbackFunction
import selection.SelectionStore
import storage.DataStoreHolder
import app.pairs.ReversibleBase as ItemListener
import app.pairs.Search as SearchSuggestion
import app.suggest.BrowserPresenter
import tabs.CacheParams
import browser.TabsView as TabContainer
import app.suggest.TabsManager
import app.tasks2.TaskDoneFragment
import app.tasks2.TaskUndoneFragment
import app.browser.ui.BrowserActivity
import app.browser.ui.LanguageBean
import app.browser.ui.SetLanguageDelayCoroutine
import utils.ToastHelper
import tab.BrowserTab
import app.databinding.BookmarkDialogBinding as TextPrompt
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

/**
 * A target of the wrong type for the chosen kind throws ClassCastException at that branch's first
 * cast, not at construction.
 */
class DispatchFunction1(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Binds kind 12, so the only thing this instance does is unlock the given mutex; owner is not
     * stored.
     */
    constructor(mutex: kotlinx.coroutines.sync.Mutex, owner: Any?) : this(target = mutex, kind = 12)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as TaskTodoActivity).refresh()
                Unit
            }
            1 -> {
                val usageStore = target as DailyUsageStore
                val preferences = p1 as androidx.datastore.preferences.core.MutablePreferences
                val totalKey = DailyUsageStore.totalKey
                var count = 0L
                // Only Set-valued entries are touched, and each is either reduced to the single
                // day string or removed. Example: three set entries, two containing today, leave
                // two entries holding {today}, drop the third and store a total of 2.
                for (entry in preferences.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as androidx.datastore.preferences.core.Preferences.Key<Any>
                        val value = entry.value as Set<*>
                        val today = usageStore.formatDay(System.currentTimeMillis())
                        if (value.contains(today)) {
                            preferences[key] = setOf(today)
                            count += 1L
                            continue
                        }
                        preferences.remove(key)
                    }
                }
                // With no entry still holding today, the total key is removed rather than stored
                // as 0.
                if (count == 0L) {
                    preferences.remove(totalKey)
                } else {
                    preferences[totalKey] = count
                }
                null
            }
            2 -> {
                val browserPresenter = target as BrowserPresenter
                val tab = p1 as BrowserTab
                val view = browserPresenter.view as BrowserActivity
                val tabsManager = browserPresenter.tabsModel as TabsManager
                // Tabs are reported initialized before the count is updated and the tab is
                // selected, so the tabs view is ready when onTabChanged reaches it.
                view.logger.log("BrowserActivity", "Notify Tabs Initialized")
                val tabsView = view.tabsView
                if (tabsView != null) {
                    (tabsView as TabContainer).tabsInitialized()
                }
                // The count is the list size before the given tab is appended.
                view.updateTabNumber(tabsManager.tabList.size)
                browserPresenter.onTabChanged((tabsManager.tabList + tab).last())
                Unit
            }
            3 -> {
                val networkInfo = ((target as NetworkMonitor).connectivityManager as android.net.ConnectivityManager).activeNetworkInfo
                // A missing active network (null) reads as offline, just like one that exists but
                // is not connected.
                networkInfo != null && networkInfo.isConnected
            }
            4 -> {
                val dropDownItem = p1 as ItemListener
                // Search suggestions fill the field with their query and every other item uses its
                // source. In both cases the cursor is then moved to the end of the inserted text.
                if (dropDownItem is SearchSuggestion) {
                    val urlText = dropDownItem.query
                    (target as AutoCompleteTextView).setText(urlText)
                    target.setSelection(urlText.length)
                } else {
                    (target as AutoCompleteTextView).setText(dropDownItem.source)
                    target.setSelection(dropDownItem.source.length)
                }
                Unit
            }
            // Only the locale's language is compared, so this predicate ignores every other part
            // of the two locales.
            5 -> {
                (p1 as LanguageBean).locale.language == (target as LanguageBean).locale.language
            }
            6 -> {
                val activity = target as SetLanguageActivity
                val language = p1 as LanguageBean
                activity.selectedLocale = language.locale
                com.bumptech.glide.f_2.k((!activity.fromIntent).toString(), "nativeAd.adState")
                val store = ImageLoader.store
                // A missing store counts as not VIP. The delayed coroutine starts only for non-VIP
                // users who did not arrive through an intent.
                if ((store == null || !store.decodeBool("isVip", false)) && !activity.fromIntent) {
                    coroutines.CoroutineLauncher.launch(activity.lifecycleScope, null, SetLanguageDelayCoroutine(activity, null, 0), 3)
                }
                Unit
            }
            7 -> {
                // The dialog is dismissed first, and each selected task is then removed from the
                // selection, deleted and dropped from tasks in one pass through the iterator.
                with(target as TaskDoneFragment) {
                    (p1 as Dialog).dismiss()

                    val selectedTasks = pendingTasks
                    val tasks = tasks // Get the list of tasks to modify

                    val iterator = selectedTasks.iterator()
                    while (iterator.hasNext()) {
                        val task = iterator.next()
                        iterator.remove()
                        deleteTask(task)
                        tasks.remove(task) // Also remove from the original task list
                    }
                    selectedTasks.clear()

                    // Selection mode is set and the list redrawn before exitSelectionMode runs,
                    // which happens only when no tasks remain.
                    adapter!!.selectionMode = true
                    adapter!!.notifyDataSetChanged()
                    if (tasks.isEmpty()) {
                        exitSelectionMode()
                    }
                    updateViews()
                }
                Unit
            }
            8 -> {
                with(target as TaskUndoneFragment) {
                    (p1 as Dialog).dismiss()

                    // This follows the same order as branch 7, using downloadQueue as the
                    // selection and taskList as the full list.
                    val selectedTasksToDelete = downloadQueue
                    val tasks = taskList // Get the complete list of tasks to perform removal

                    val iterator = selectedTasksToDelete.iterator()
                    while (iterator.hasNext()) {
                        val task = iterator.next()
                        iterator.remove()
                        deleteTask(task)
                        tasks.remove(task)
                        // The removal from activeTasks locks the ResourceCache class object, the
                        // same monitor as every other synchronized(ResourceCache::class.java)
                        // block.
                        synchronized(ResourceCache::class.java) {
                            ResourceCache.activeTasks.remove(task)
                        }
                    }
                    downloadQueue.clear()

                    adapter!!.selectionMode = true
                    adapter!!.notifyDataSetChanged()
                    if (tasks.isEmpty()) {
                        exitSelectionMode()
                    }
                    updateEmptyState()
                }
                Unit
            }
            9 -> {
                // The return value is whatever handleClick returns for the clicked view.
                TabsDrawerView.handleClick((target as TabsDrawerView), (p1 as View))
            }
            10 -> {
                val other = target as Observable<Any>
                val bookmarksAndHistory = p1 as Observable<Any>
                val leftEnd = JoinWindowSelector(bookmarksAndHistory, 3)
                val rightEnd = JoinWindowSelector(other, 2)
                val resultSelector = JoinResultSelector(1)
                // Builds the joined Observable without subscribing to it. Each side's items stay
                // open for pairing for the length of the window its JoinWindowSelector returns.
                bookmarksAndHistory.join(other, leftEnd, rightEnd, resultSelector)
            }
            11 -> {
                (target as TypeReference).let { (p1 as KTypeProjection).toString() }
            }
            // Returns the projection's text; target is only cast and otherwise unused.
            12 -> {
                val error = p1 as Throwable?
                val mutex = target as kotlinx.coroutines.sync.Mutex
                // Unlocks with a null owner whatever p1 holds. Under kotlinx Mutex rules this
                // throws IllegalStateException if the mutex is not locked.
                mutex.unlock(null)
                Unit
            }
            13 -> {
                val enabled = p1 as Boolean
                val fragment = target as DebugSettingsFragment
                val activity = fragment.activity
                // The toast appears only while the fragment is attached, but the flag is stored
                // either way.
                if (activity != null) {
                    ToastHelper.show(activity, R.string.bx)
                }
                fragment.developerPreferences.debugEnabled = enabled
                Unit
            }
            14 -> {
                val result = p1 as java.util.HashSet<*>
                (target as SelectionStore).selectedItems = result
                Unit
            }
            15 -> {
                val cacheParams = p1 as CacheParams
                (target as CacheController).cacheManager.update(cacheParams)
                Unit
            }
            16 -> {
                val repository = target as ApiRepository
                val client = p1 as OkHttpClient
                val subscribe = com.kongzue.dialogx.util.views.a_2(14, repository, client)
                // Single.create is lazy, so nothing runs until the returned Single is subscribed.
                // onErrorReturn then turns any error into FallbackFunction's value instead of
                // passing the error on.
                val created = io.reactivex.Single.create(subscribe)
                val fallback = FallbackFunction(1)
                created.onErrorReturn(fallback)
            }
            17 -> {
                val context = p1 as Context
                val dataStoreName = (target as DataStoreHolder).dataStoreName
                // Returns a one-element list holding a migration from the SharedPreferences file
                // named by dataStoreName.
                listOf(androidx.datastore.preferences.SharedPreferencesMigration(context, dataStoreName))
            }
            18 -> {
                val item = p1 as DialogItem
                (target as PopupWindow).apply {
                    // The item's action runs before the popup is dismissed, so it still sees the
                    // popup while it is showing.
                    item.onClick.invoke()
                    dismiss()
                }
                Unit
            }
            19 -> {
                (target as TextPrompt).folderField.setText(p1 as String)
                Unit
            }
            else -> {
                (target as ArrayList<String>).add((p1 as String))
                Unit
            }
        }
    }
}
