/*
 * Packs many small callbacks into one function type, with the behaviour picked by an integer fixed
 * at construction. The cases cover filtering coroutine context elements, billing results that set
 * the VIP flag and call VipState.setAdsEnabled, the remote config fetch interval, and bookmark and
 * id list conversions. Others slice transaction lists or run time-of-day and stored-flag checks on
 * a Calendar or PromptHelper. Stored values go through ImageLoader.store, and every case that uses
 * it skips its store work when the store is null. Each case casts p1 to the type it expects, and
 * an unknown number throws NullPointerException for null input and ClassCastException otherwise.
 */
package app.tasks

import android.app.Dialog
import app.files.ImageLoader
import app.pairs.Bookmark
import app.pairs.FolderSource
import com.android.billingclient.api.q_2
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import app.db.query.DownloadEntity as TaskEntry
import dv.ixvevan.strong.browser.activity.SetLanguageActivity
import dv.ixvevan.strong.browser.activity.SplashActivity
import dv.ixvevan.strong.browser.bookmarks.BookmarksDrawerView
import dv.ixvevan.strong.main.App
import dv.ixvevan.strong.main.HowToDownloadActivity
import dv.ixvevan.strong.sniffer.TaskModel
import prompts.PromptHelper
import remoteconfig.ConfigSettingsBuilder
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class DispatchFunction(private val nType: Int) : (Any?) -> Any? {

    /**
     * The SplashActivity constructor always selects case 8; the activity itself is not kept.
     */
    constructor(activity: SplashActivity) : this(8)

    override fun invoke(p1: Any?): Any? {
        when (nType) {
            0 -> {
                val appTimeMillis = (p1 as Long)
                val context = App.appContext

                // Subtracting 0 changes nothing, so this is true only when p1 is exactly 0L.
                return appTimeMillis - 0 == 0L
            }
            1 -> {
                val taskModel = (p1 as TaskModel)
                val flag = HowToDownloadActivity.NO_FLAG
                return Unit
            }
            2 -> {
                return p1 == null
            }
            3 -> {
                val element = (p1 as CoroutineContext.Element)
                // ExecutorCoroutineDispatcher is a subclass of CoroutineDispatcher, so every
                // element that case 4 returns is also returned here.
                if(element is CoroutineDispatcher) {
                    return element
                } else {
                    return null
                }
            }
            4 -> {
                val element = (p1 as CoroutineContext.Element)
                if(element is ExecutorCoroutineDispatcher) {
                    return element
                } else {
                    return null
                }
            }
            5 -> {
                val billingResult = (p1 as q_2)
                billingResult.toString()

                // With a null store the VIP flag write is skipped, but ads are still switched by
                // the next line. Passing true sets appOpenManager.adsDisabled to true.
                ImageLoader.store?.encode("isVip", true)

                VipState.setAdsEnabled(true)

                return Unit
            }
            6 -> {
                (p1 as List<*>)
                return Unit
            }
            7 -> {
                val dialog = (p1 as Dialog)
                val showSmartBarListener = SetLanguageActivity.showSmartBarListener
                dialog.dismiss()
                return Unit
            }
            8 -> {
                // Does the same as case 5; TASK_MODEL2 is read but does not affect the result.
                val billingResult = (p1 as q_2)
                val taskModel2 = SplashActivity.TASK_MODEL2
                billingResult.toString()

                ImageLoader.store?.encode("isVip", true)

                VipState.setAdsEnabled(true)

                return Unit
            }
            9 -> {
                val build: ConfigSettingsBuilder = p1 as ConfigSettingsBuilder
                val taskModel2 = SplashActivity.TASK_MODEL2

                // 3600 seconds means remote config is fetched at most once an hour.
                build.minimumFetchIntervalInSeconds = 3600L
                return Unit
            }
            10 -> {
                val str = p1 as List<*>

                return BookmarksDrawerView.toDrawerItems(str)
            }
            11 -> {
                val taskModel = p1 as TaskModel
                return Unit
            }
            12 -> {
                val charSequence = p1 as CharSequence
                val locale = Locale.getDefault()

                // Lowercases with the device's default locale, then trims, so "  Hello " becomes
                // "hello".
                return (charSequence.toString() ).lowercase(locale).trim().toString()
            }
            13 -> {
                val lists = p1 as Triple<*, *, *>

                val maxTransactions = 10

                val incoming = lists.first as List<*>
                val outgoing = lists.second as List<*>
                val approvals = lists.third as List<*>

                // Keep up to two slots for outgoing and one for approvals, then let each list fill what the previous ones left
                val incomingCount = maxTransactions - minOf(2, outgoing.size) - minOf(1, approvals.size)
                val outgoingCount = maxTransactions - minOf(incomingCount, incoming.size) - minOf(1, approvals.size)
                // For example, 12 incoming, 5 outgoing and 3 approvals give counts of 10−2−1=7,
                // then 10−7−1=2, then 10−7−2=1, for 7+2+1=10 items. With 3 incoming, 0 outgoing
                // and 20 approvals the counts are 9, 6 and 7, giving 3+0+7=10.
                val approvalCount = maxTransactions - minOf(incomingCount, incoming.size) - minOf(outgoingCount, outgoing.size)

                val incomingSlice = incoming.take(incomingCount)
                val outgoingSlice = outgoing.take(outgoingCount)
                val approvalSlice = approvals.take(approvalCount)

                // Incoming items come first, then outgoing, then approvals.
                return incomingSlice + outgoingSlice + approvalSlice
            }
            14 -> {
                val file = p1 as File
                return Unit
            }
            15 -> {
                val calendar = (p1 as Calendar)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val isWeekend = calendar.get(Calendar.DAY_OF_WEEK)
                // weekend, 10am-12pm
                return (isWeekend == Calendar.SATURDAY || isWeekend == Calendar.SUNDAY) && hour in 10..11
            }
            16 -> {
                val manager = (p1 as PromptHelper)
                return manager.canShowPrompt()
            }
            17 -> {
                val calendar = (p1 as Calendar)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                // 12-2pm or 8-11pm
                return (hour in 12..13 || hour in 20..22)
            }
            18 -> {
                val manager = (p1 as PromptHelper)
                // The PromptHelper is not consulted. The answer is the stored hasVisitedWebsite
                // flag, or false when that flag is missing or the store is null.
                return ImageLoader.store?.decodeBool("hasVisitedWebsite", false) ?: false
            }
            19 -> {
                val calendar = (p1 as Calendar)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                // 10:30-11:30pm
                return (hour == 22 && minute >= 30) || (hour == 23 && minute <= 30)
            }
            20 -> {
                val manager = (p1 as PromptHelper)
                // Always true, whatever the PromptHelper holds.
                return true
            }
            21 -> {
                val calendar = (p1 as Calendar)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                // evening (7pm-10pm)
                return hour in 19..21
            }
            22 -> {
                val manager = (p1 as PromptHelper)
                var result = false
                // Both canShowPrompt and the stored hasStuckDownloads flag must hold. The flag is
                // not read when prompts are blocked.
                if (manager.canShowPrompt()) {
                    val hasStuckDownloads =
                        ImageLoader.store?.decodeBool("hasStuckDownloads", false) ?: false
                    if (hasStuckDownloads) {
                        result = true
                    }
                }

                return result
            }
            23 -> {
                val calendar = (p1 as Calendar)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                // 3-5pm
                return hour in 15..16
            }
            24 -> {
                val manager = (p1 as PromptHelper)
                var result = false

                if (manager.canShowPrompt()) {
                    // A missing key or a null store reads as 0, which means no cycle has started
                    // yet.
                    val weeklyCycleStart = ImageLoader.store?.decodeLong("weekly_cycle_start", 0L) ?: 0L

                    if (weeklyCycleStart == 0L) {
                        // No cycle yet: start one now
                        if ((ImageLoader.store?.decodeLong("weekly_cycle_start", 0L) ?: 0L) == 0L) {
                            val now = System.currentTimeMillis()
                            ImageLoader.store?.encode("weekly_cycle_start", now)
                        }
                    } else {
                        val now = System.currentTimeMillis()
                        // 604,800,000 ms = 7 × 24 × 3600 × 1000. The start is never moved here, so
                        // after 7 days every call with a positive downloadCount returns true. A
                        // null store counts as 0.
                        if (now - weeklyCycleStart >= 604_800_000) { // 7 days
                            val count: Int = ImageLoader.store?.decodeInt("downloadCount") ?: 0

                            if (count > 0) {
                                result = true
                            }
                        }
                    }
                }
                return result
            }
            25 -> {
                val ids = (p1 as List<TaskEntry>)

                // The list is pre-sized to the input, and toList returns a new list of the ids in
                // input order.
                val list = ArrayList<Any?>(ids.size)
                for (item in ids) {
                    list.add(item.id)
                }

                return list.toList()
            }
            26 -> {
                val bookmarks = p1 as List<*>
                val list = mutableListOf<FolderSource>();

                // Only FolderSource elements are kept, in their original order; nulls and other
                // types are dropped.
                for (element in bookmarks) {
                    if (element is FolderSource) {
                        list.add(element)
                    }
                }

                return list
            }
            27 -> {
                val bookmarks = p1 as List<*>
                // The list comes back as it was; the cast only checks that p1 is a List.
                return (bookmarks)
            }
            28 -> {
                return (p1 as Bookmark)
            }
            else -> {
                // An unknown case number throws on every input, choosing the exception by whether
                // p1 is null.
                if (p1 == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }
    }
}
