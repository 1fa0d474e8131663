/*
 * Holds one coroutine body per kind value in a single SuspendLambda subclass, and invokeSuspend
 * branches on kind to choose which one runs. invoke never runs the body on this instance: it
 * builds a copy through create and then calls invokeSuspend on that copy once, with a successful
 * Unit result. create copies kind and captured into the new instance. For most kinds it also
 * stores the first invoke argument as target, but for kinds 3, 6, 10 and 15 it keeps the existing
 * target. No branch suspends, so each body runs to the end within that single call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package androidx.lifecycle

import app.ads.InterstitialManager
import android.widget.Toast
import androidx.appcompat.app.s_2 as RewardCallback
import app.tasks.model.ResourceCache
import app.tasks.LazyFactory as SimpleCallback
import callbacks.TaskCallback
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.internal.ads.QueryInfo
import com.google.android.gms.internal.ads.QueryStore
import com.google.android.gms.internal.ads.QueryStoreBuilder
import com.google.android.gms.internal.ads.QueryStoreDslFactory
import com.google.android.gms.internal.ads.RewardedAdLoadListener
import com.kongzue.dialogx.dialogs.CustomDialog
import com.vid_dl.lite.R
import app.files.AppUtils
import app.files.ImageLoader as ImageLoaderManager
import app.support.BundleUtils
import datastate.DataState
import datastate.LoadedData
import app.dialogs.DownloadSheetDialog
import dv.ixvevan.strong.main.TaskTodoActivity
import dv.ixvevan.strong.sniffer.TaskModel
import dv.ixvevan.strong.sync.MyJobService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import app.prefs.MigrationKeys
import androidx.datastore.preferences.core.Preferences
import app.core2.DeferredAction
import app.core2.UiUtils
import rf.ReminderSpec as SyncItem
import app.tasks2.TaskDoneFragment
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Several coroutine bodies merged into one class; [kind] selects which one runs.
 */
class MultiTaskSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch in both create and invokeSuspend; create maps any value outside 0–15 to
     * 16, so the copy lands in the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * A var because create overwrites it with the invoke argument for most kinds; for kinds 3, 6,
     * 10 and 15 the value given to the first constructor carries over unchanged.
     */
    @JvmField
    var target: Any?

    @JvmField
    val captured: Any?

    constructor(target: Any?, captured: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = target
        this.captured = captured
    }

    /**
     * Used when target is supplied later by create; until then target is null.
     */
    constructor(captured: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = null
        this.captured = captured
    }

    /**
     * Example: for kind 1 with value being a CoroutineScope, the result is a new kind-1 instance
     * whose target is that scope, which branch 1 then casts.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val lambda = when (kind) {
            // These kinds return here so the target passed at construction is not replaced by
            // value below.
            3, 6, 10, 15 -> return MultiTaskSuspendLambda(target, captured, continuation, kind) as Continuation<Unit>
            0, 1, 2, 4, 5, 7, 8, 9, 11, 12, 13, 14 -> MultiTaskSuspendLambda(captured, continuation, kind)
            else -> MultiTaskSuspendLambda(captured, continuation, 16)
        }
        lambda.target = value
        return lambda as Continuation<Unit>
    }

    /**
     * Working on the fresh copy leaves this instance's target untouched across repeated calls.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<*>) as MultiTaskSuspendLambda
        // The result is Unit, a String from postForString, a Boolean (kinds 13 and the else
        // branch), or whatever request.build() returns for kind 4.
        val value = lambda.invokeSuspend(Result.success(Unit))
        // kind 12 never completes normally
        if (kind == 12) throw NullPointerException()
        return value
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows any failure passed in before a branch runs.
        result.getOrThrow()
        // Every network branch sends POST; the value is set here even for branches that ignore it.
        val httpMethod = Method.POST
        return when (kind) {
            0 -> {
                val myScope = target as CoroutineScope
                val type = captured as LifecycleCoroutineScopeImpl
                val lifecycle = type.lifecycle
                // Lifecycle states order DESTROYED below INITIALIZED, so this test passes for
                // every state except DESTROYED; in that case the scope's Job is cancelled instead,
                // or nothing happens if the scope has no Job.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(type)
                } else {
                    myScope.coroutineContext[Job]?.cancel(null)
                }
                Unit
            }
            // Kinds 1, 2 and 11 post to the same path; captured is the caller's block that
            // configures the request.
            1 -> {
                postForString(target as CoroutineScope, captured as (BodyRequest) -> Unit, "categroy", httpMethod)
            }
            2 -> {
                postForString(target as CoroutineScope, captured as (BodyRequest) -> Unit, "categroy", httpMethod)
            }
            3 -> {
                val sc = captured as TaskTodoActivity
                val urls = target as ArrayList<TaskModel>
                // An empty list only shows a toast; a non-empty one shows the interstitial with a
                // callback holding the activity and the list.
                if (urls.isNotEmpty()) {
                    InterstitialManager.show(sc, "", TaskCallback(1, sc, urls))
                } else {
                    Toast.makeText(sc, R.string.empty_list_tip, Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            4 -> {
                // Rebuilds the store from a builder copy of target, puts the QueryInfo under its
                // gwsQueryId into the queries, and returns the built result.
                val request = QueryStoreDslFactory.create((target as QueryStore).toBuilder() as QueryStoreBuilder)
                val queries = request.queries()
                val queryInfo = captured as QueryInfo
                val queryId = queryInfo.gwsQueryId
                request.put(queries, queryId, queryInfo)
                request.build()
            }
            5 -> {
                postForString(target as CoroutineScope, captured as (BodyRequest) -> Unit, "vdl_file", httpMethod)
            }
            6 -> {
                val task = target as TaskDoneFragment
                // Clearing and refilling the existing list in place, then notifying, lets the
                // adapter show the new items; adapter must be non-null or !! throws.
                task.tasks.clear()
                task.tasks.addAll(captured as ArrayList<TaskModel>)
                task.adapter!!.notifyDataSetChanged()
                task.updateViews()
                Unit
            }
            7 -> {
                postForString(target as CoroutineScope, captured as (BodyRequest) -> Unit, "url_tag", httpMethod)
            }
            8 -> {
                postForString(target as CoroutineScope, captured as (BodyRequest) -> Unit, "vdl/more", httpMethod)
            }
            9 -> {
                postForString(target as CoroutineScope, captured as (BodyRequest) -> Unit, "vdl/parser", httpMethod)
            }
            10 -> {
                val url1 = target as MyJobService
                val oList = captured as List<SyncItem>
                // Only the first item is run; first() throws NoSuchElementException if the
                // captured list is empty.
                url1.runTask(null, oList.first())
                Unit
            }
            11 -> {
                postForString(target as CoroutineScope, captured as (BodyRequest) -> Unit, "categroy", httpMethod)
            }
            12 -> {
                target as CoroutineScope
                throw NullPointerException()
            }
            13 -> {
                val stateA = target as DataState
                val stateB = captured as DataState
                // Example: target LoadedData with version 3 and captured version 5 gives true;
                // versions 5 and 3 give false; a target that is not LoadedData always gives false.
                stateA is LoadedData && stateA.version <= stateB.version
            }
            14 -> {
                val url2 = target as Preferences
                (captured as Function1<Preferences, Unit>).invoke(url2)
                Unit
            }
            15 -> {
                val s2 = captured as ArrayList<TaskModel>
                val sheet = target as DownloadSheetDialog
                // isExo picks both the logged event name and which download path runs below.
                val isExo = sheet.isExo
                if (isExo) {
                    AppUtils.logEvent("click", BundleUtils.bundleOf("name" to "download"))
                } else {
                    AppUtils.logEvent("click", BundleUtils.bundleOf("name" to "search_download"))
                }
                if (s2.isNotEmpty()) {
                    sheet.setCanceledOnTouchOutside(false)
                    if (isExo) {
                        ResourceCache.reset()
                        // Only the isExo path filters for 1080P entries; when any exist, a non-VIP
                        // user gets a rewarded ad load behind a non-cancelable loading dialog, and
                        // the download is not started here.
                        val heightList = s2.filter { it.quality == "1080P" }
                        if (heightList.isNotEmpty()) {
                            val mmkv = ImageLoaderManager.mmkv
                            // A missing mmkv makes this null, which counts as not VIP, since only
                            // an explicit true skips the ad.
                            if (mmkv?.decodeBool("isVip", false) != true) {
                                val duoLoadAdController = UiUtils.rewardedAd
                                val display600 = sheet.activity
                                val loadSuss = SimpleCallback(20)
                                val onADFailed = SimpleCallback(21)
                                val callback = RewardCallback(21, sheet, s2)
                                (UiUtils.loadingDialog.value as CustomDialog).setCancelable(false).show()
                                val adFilter = DeferredAction(display600, loadSuss, callback, 0)
                                val fullScreenAdFilter = ViewBindingFactory(display600, onADFailed)
                                val adRequest = AdRequest.Builder().build()
                                RewardedAd.load(
                                    display600,
                                    "",
                                    adRequest,
                                    RewardedAdLoadListener(fullScreenAdFilter, adFilter)
                                )
                            } else {
                                sheet.startDownload(s2)
                            }
                        } else {
                            sheet.startDownload(s2)
                        }
                    } else {
                        // The non-isExo path hands the list to onDownload, releases the ad helper
                        // if one exists and closes the sheet.
                        ResourceCache.reset()
                        sheet.onDownload.invoke(s2)
                        sheet.adHelper?.release()
                        sheet.dismiss()
                    }
                } else {
                    Toast.makeText(sheet.context, R.string.empty_list_tip, Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            else -> {
                // True if captured is the very MigrationKeys.ALL instance (identity, not equality)
                // or names any key missing from the stored preferences; e.g. stored {a, b} with
                // captured {a, c} gives true because c is missing.
                val keys = (target as Preferences).asMap().keys
                val toSetList = keys.map { it.name }
                val urls2 = captured as Set<String>
                urls2 === MigrationKeys.ALL || urls2.any { !toSetList.contains(it) }
            }
        }
    }

    /**
     * Runs a blocking POST request on [path] and converts the response body to a String.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun postForString(
        scope: CoroutineScope,
        block: (BodyRequest) -> Unit,
        path: String,
        httpMethod: Method
    ): String {
        // Throws CancellationException before anything is built if the scope's Job is no longer
        // active.
        scope.coroutineContext.ensureActive()
        val request = BodyRequest()
        request.setPath(path)
        request.method = httpMethod
        // The scope's CoroutineExceptionHandler, or null if it has none, becomes the request
        // group.
        request.setGroup(scope.coroutineContext[CoroutineExceptionHandler])
        request.tag(null)
        // The caller's block runs after path, method and group are set, so it can override them,
        // and before the global interceptor sees the request.
        block.invoke(request)
        NetConfig.requestInterceptor?.interceptor(request)
        // Records String as the expected type on the OkHttp request so the converter knows what to
        // produce.
        request.okHttpRequest.setKType(typeOf<String>())
        val newRequest = request.buildRequest()
        // execute() blocks the calling thread until the response arrives.
        val response = request.okHttpClient.newCall(newRequest).execute()
        // Cancellation and NetException pass through unchanged; any other converter failure is
        // wrapped in a ConvertException that carries the response.
        try {
            return response.request.converter().onConvert<Any?>(typeOf<String>().javaType, response) as String
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
