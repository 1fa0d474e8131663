// SuspendLambda and CoroutineWorker.future are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines

import app.tasks.ui2.TaskTodoAdapter
import app.ads.AdCache
import app.ads.InterstitialManager
import android.util.Log
import androidx.work.CoroutineWorker
import app.media.DispatchWrapper as ActivityCallback
import app.dialogs.DownloadSheetDialog
import dv.ixvevan.strong.browser.activity.GuideActivity
import dv.ixvevan.strong.extra.activitys.OpenAdActivity
import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.main.HowToDownloadActivity
import dv.ixvevan.strong.main.TaskTodoActivity
import dv.ixvevan.strong.sniffer.TaskModel
import events.TaskEvent
import app.browser.ui.GuideFlowHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import app.tasks2.GuideFragment
import app.tasks2.OnboardingFragment
import app.tasks2.OnboardingPageOneFragment
import app.tasks2.OnboardingPageTwoFragment
import app.tasks2.PremiumFragment
import app.tasks2.VipPromoFragment
import org.greenrobot.eventbus.EventBus
import storage.DataStoreHolder
import app.support.ResourceUtils
import app.tasks.TaskSuspendLambda

/**
 * A single coroutine lambda class that carries thirteen separate bodies, chosen by `branch`, with
 * `receiver` cast in each body to the type that branch expects. `create` copies the receiver and
 * branch into a fresh instance, `invoke` runs that copy, and `invokeSuspend` is a two-state
 * machine that starts `runBranch` and returns its value. The branches cover timed ad display
 * followed by finishing an activity, building a task entity on IO and posting it on EventBus,
 * filtering task lists against the database before handing them to the main dispatcher, collecting
 * and emitting on a guide activity's flow, running a worker into its future, and reading a
 * DataStore snapshot.
 */
class BranchedSuspendLambda(
    @JvmField val receiver: Any?,
    completion: Continuation<Any?>?,
    @JvmField val branch: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Resume state: 0 means the body has not started and 1 means it has. Any other value makes
     * `invokeSuspend` throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * `value` is ignored. The receiver is cast to the branch's expected type, so a mismatched
     * receiver fails here with ClassCastException, while null passes because every cast is
     * nullable. Any branch above 11 becomes 12; for example, branch 20 yields a copy with branch
     * 12.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        val self: BranchedSuspendLambda
        when (branch) {
            0 -> self = BranchedSuspendLambda(receiver as OpenAdActivity?, continuation, 0)
            1 -> self = BranchedSuspendLambda(receiver as HowToDownloadActivity?, continuation, 1)
            2 -> self = BranchedSuspendLambda(receiver as TaskTodoActivity?, continuation, 2)
            3 -> self = BranchedSuspendLambda(receiver as GuideActivity?, continuation, 3)
            4 -> self = BranchedSuspendLambda(
                receiver as OnboardingPageOneFragment?,
                continuation,
                4
            )

            5 -> self = BranchedSuspendLambda(
                receiver as OnboardingPageTwoFragment?,
                continuation,
                5
            )

            6 -> self = BranchedSuspendLambda(
                receiver as PremiumFragment?,
                continuation,
                6
            )

            7 -> self = BranchedSuspendLambda(
                receiver as VipPromoFragment?,
                continuation,
                7
            )

            8 -> self = BranchedSuspendLambda(
                receiver as OnboardingFragment?,
                continuation,
                8
            )

            9 -> self = BranchedSuspendLambda(
                receiver as GuideFragment?,
                continuation,
                9
            )

            10 -> self = BranchedSuspendLambda(
                receiver as CoroutineWorker?,
                continuation,
                10
            )

            11 -> self = BranchedSuspendLambda(
                receiver as DataStoreHolder?,
                continuation,
                11
            )

            else -> self = BranchedSuspendLambda(
                receiver as DownloadSheetDialog?,
                continuation,
                12
            )
        }
        return self
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // A fresh copy is made on every call, so this instance's `label` stays at 0 and the lambda
        // can be invoked again.
        val self = create(p1, p2) as BranchedSuspendLambda
        if (branch == 3) {
            // The guide flow collection never completes normally.
            self.invokeSuspend(Result.success(Unit))
            return COROUTINE_SUSPENDED
        }
        return self.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The state is read before anything else, so the first call starts the body and a later
        // resumption only unwraps its result.
        when (label) {
            0 -> {
                // This rethrows a failure passed into the first resume before any body code runs.
                result.getOrThrow()
                // The label is set before the body starts, because the body may resume this lambda
                // synchronously or later, and that resumption must land in state 1.
                label = 1
                // Runs the branch body with this lambda as its completion; the body's value comes back as label 1.
                val body: suspend () -> Any? = { runBranch() }
                // This returns COROUTINE_SUSPENDED if the body suspends, or the body's value
                // directly if it finishes without suspending.
                return body.startCoroutineUninterceptedOrReturn(this)
            }

            // Reached when the suspended body completes. `getOrThrow` passes the body's exception
            // on to this lambda's completion.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException(
                if (branch == 0) ResourceUtils.getString("", "")
                else "call to 'resume' before 'invoke' with coroutine"
            )
        }
    }

    /**
     * Most branches return Unit. Branch 3 returns what `collect` returns, and branch 11 returns a
     * preferences map.
     */
    private suspend fun runBranch(): Any? {
        return when (branch) {
            0 -> {
                delay(50L)
                val activity = receiver as OpenAdActivity
                AdCache.showAd(activity, ActivityCallback(activity, 1))
                // The check below runs only after 3050 ms in total, counting the earlier 50 ms
                // delay.
                delay(3000L)
                if (com.blankj.utilcode.util.e_2.t(receiver as OpenAdActivity)) {
                    // The cached ad is read under the AdCache lock. A null cached ad counts as not
                    // showing, so the activity finishes.
                    val showing = synchronized(AdCache) {
                        AdCache.cachedAd?.isShowing == true
                    }
                    if (!showing) {
                        (receiver as OpenAdActivity).finish()
                    }
                }
                Unit
            }

            1 -> {
                val activity = receiver as HowToDownloadActivity
                // The entity is built on the IO dispatcher through TaskSuspendLambda branch 0. It
                // is posted only after that work returns, and the activity finishes afterwards.
                val entity = withContext(Dispatchers.IO, TaskSuspendLambda(activity, null, 0))
                EventBus.getDefault().post(TaskEvent(entity))
                activity.finish()
                Unit
            }

            2 -> {
                val g = receiver as TaskTodoActivity
                val res = ArrayList<TaskModel>()
                // This cast throws if the adapter's items are not an ArrayList.
                val formalInput = g.mAdapter.items as ArrayList<*>
                for (element in formalInput) {
                    val item = element as TaskModel
                    val resource =
                        AppDatabase.getInstance(g).taskDao()
                            .findByUrl(item.resourceUrl)
                    // An item whose URL is not in the database is kept unchanged.
                    if (resource == null) {
                        res.add(item)
                        continue
                    }

                    val l = resource.state
                    // A stored task in any state other than 2, 3 or 6 is kept as its transformed
                    // record; the other three states are dropped and logged. For example, with
                    // items [missing, state 1, state 3], `res` holds the first item and the
                    // transformed state-1 record.
                    if (l != 2 && l != 3 && l != 6) {
                        res.add(com.bumptech.glide.e_2.transform(resource))
                        continue
                    }
                    Log.e("VDL", "task is not created,since task " + resource.name + " state is " + l)
                }
                // The filtered list is handed over on the main dispatcher, after all database
                // lookups have finished.
                withContext(Dispatchers.Main, androidx.lifecycle.p_2(res, g, null, 3) as suspend CoroutineScope.() -> Any?)
                Unit
            }

            3 -> {
                val activity = receiver as GuideActivity
                // The branch stays suspended for as long as the flow is being collected.
                activity.flow.collect(GuideFlowHandler(activity, 0))
            }

            4 -> {
                ((receiver as OnboardingPageOneFragment).requireActivity() as GuideActivity).flow.emit(2)
                Unit
            }

            5 -> {
                ((receiver as OnboardingPageTwoFragment).requireActivity() as GuideActivity).flow.emit(4)
                Unit
            }

            6 -> {
                ((receiver as PremiumFragment).requireActivity() as GuideActivity).flow.emit(1)
                Unit
            }

            7 -> {
                ((receiver as VipPromoFragment).requireActivity() as GuideActivity).flow.emit(3)
                Unit
            }

            8 -> {
                val fragment = receiver as OnboardingFragment
                // The interstitial is requested 1200 ms after launch, from the fragment's activity
                // at that moment.
                delay(1200L)
                val f4 = fragment.requireActivity()
                InterstitialManager.showAd(
                    f4,
                    "",
                    androidx.lifecycle.p0_2(fragment, 10)
                )
                Unit
            }

            9 -> {
                val fra = receiver as GuideFragment
                // This matches branch 1 except that TaskSuspendLambda runs its branch 3 and the
                // fragment is passed to `e_2.x` instead of finishing an activity.
                val entity = withContext(Dispatchers.IO, TaskSuspendLambda(fra, null, 3))
                EventBus.getDefault().post(TaskEvent(entity))
                com.blankj.utilcode.util.e_2.x(fra)
                Unit
            }

            10 -> {
                val man = receiver as CoroutineWorker
                // The future is fetched before the work starts. Both success and failure complete
                // it, so a failing `doWork` never escapes this branch.
                val job = man.future
                try {
                    val s = man.doWork()
                    job.set(s)
                } catch (th: Throwable) {
                    job.setException(th)
                }
                Unit
            }

            11 -> {
                val col = (receiver as DataStoreHolder).dataStore.data
                // This returns the first emitted preferences as a map, or an empty map if the flow
                // completes without emitting.
                col.firstOrNull()?.asMap() ?: emptyMap<androidx.datastore.preferences.core.Preferences.Key<*>, Any>()
            }

            else -> {
                val g = receiver as DownloadSheetDialog
                val res = ArrayList<TaskModel>()
                val list = (g.binding.recyclerView.adapter as TaskTodoAdapter).items

                // Only checked rows are considered, so unchecked rows are never looked up in the
                // database.
                val selected = ArrayList<TaskModel>()
                for (e in list) {
                    if ((e as TaskModel).checked) {
                        selected.add(e)
                    }
                }
                // When nothing is checked, the branch returns without querying the database and
                // without switching to the main dispatcher.
                if (selected.isEmpty()) {
                    return Unit
                }
                for (item in selected) {
                    val resource =
                        AppDatabase.getInstance(g.context)
                            .taskDao()
                            .findByUrl(item.resourceUrl)
                    if (resource == null) {
                        res.add(item)
                        continue
                    }

                    val code = resource.state
                    // This uses the same state filter as branch 2: unknown URLs are kept, states
                    // 2, 3 and 6 are dropped, and any other state is kept as its transformed
                    // record.
                    if (code != 2 && code != 3 && code != 6) {
                        res.add(com.bumptech.glide.e_2.transform(resource))
                        continue
                    }
                    Log.e("VDL", "task is not created,since task " + resource.name + " state is " + code)
                }
                // Unlike branch 2, the dialog comes before the list here, and a different numeric
                // argument is passed.
                withContext(Dispatchers.Main, androidx.lifecycle.p_2(g, res, null, 15) as suspend CoroutineScope.() -> Any?)
                Unit
            }
        }
    }
}
