package app.browser.ui

import android.net.Uri
import android.view.InputEvent
import android.webkit.WebView
import android.widget.Toast
import app.core2.BillingManager
import com.vid_dl.lite.R
import app.injector.NetworkCoroutine as PurchaseResultTask
import data.HistoryEntry
import dv.ixvevan.strong.browser.activity.HistoryActivity
import dv.ixvevan.strong.sniffer.TaskModel
import app.tasks.ui.HistoryAdapter
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import policy.Blocker
import tasks.SingleChoiceTaskAdapter
import tasks.TaskAdapter

/**
 * Suspend block shared by several call sites; [kind] selects which block runs.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTask private constructor(
  val kind: Int,
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val position: Int,
) : suspend (Any?) -> Any? {

  constructor(
    blocker: Blocker?,
    adapter: androidx.recyclerview.widget.p0_2,
    model: TaskModel,
    position: Int,
    kind: Int,
  ) : this(kind, blocker, adapter, model, position)

  constructor(
    first: Any?,
    second: Any?,
    third: Any?,
    kind: Int,
  ) : this(kind, first, second, third, 0)

  constructor(
    second: Any?,
    third: Any?,
    kind: Int,
  ) : this(kind, null, second, third, 0)

  /**
   * This is always kind 3, and the block runs in the receiver scope.
   */
  constructor(
    owner: l5.d_2,
    block: suspend CoroutineScope.() -> Unit,
  ) : this(3, null, owner, block, 0)

  constructor(
    store: w0.g0_2,
    transform: suspend (Any?) -> Any?,
  ) : this(10, null, store, transform, 0)

  constructor(
    store: w0.g0_2,
  ) : this(9, null, null, store, 0)

  /**
   * Each kind reads first, second and third as fixed types, so a kind paired with fields of
   * another shape fails with ClassCastException.
   */
  override suspend fun invoke(receiver: Any?): Any? {
    when (kind) {
      0 -> {
        val url = first as String
        // Injection waits one second after the launch instead of running right at page finish.
        delay(1000L)
        com.bumptech.glide.f_2.l("startInject go go go!!", "dlpTAG")
        com.bumptech.glide.f_2.l("url = $url", "dlpTAG")
        (second as InjectingWebViewClient).injector?.injectSiteScript(third as WebView, url, "")
        return Unit
      }
      1 -> {
        val scope = receiver as CoroutineScope
        // Loading runs on IO, but the list swap and refresh run after the await in the receiver
        // scope's context.
        val loading = scope.async(
          Dispatchers.IO,
          block = cf.s_2(third as HistoryActivity, null, 2) as suspend CoroutineScope.() -> List<HistoryEntry>,
        )
        val fetched = loading.await()
        val adapter = second as HistoryAdapter
        val filtered = ArrayList<HistoryEntry>()
        for (item in fetched) {
          // about:blank entries are dropped, and the adapter gets a new list and a full refresh.
          if (item.url != "about:blank") filtered.add(item)
        }
        adapter.items = filtered
        adapter.notifyDataSetChanged()
        return Unit
      }
      2 -> {
        val scope = receiver as CoroutineScope
        val collector = second as FlowCollector<Any?>
        val channelFlow = third as ii.f_2
        val context = channelFlow.b
        val capacity = if (channelFlow.c == -3) -2 else channelFlow.c
        val overflow = channelFlow.d
        val produceBlock = ii.e_2(channelFlow, null, 0)
        val channel = gi.j.a(capacity, overflow, 4)
        val producer = gi.n_2(ei.q_2.b(scope, context), channel)
        producer.Z(CoroutineStart.ATOMIC, producer, produceBlock)
        hi.v_2.b(collector, producer, true)
        return Unit
      }
      3 -> {
        val block = third as suspend CoroutineScope.() -> Unit
        block(receiver as CoroutineScope)
        return Unit
      }
      4 -> {
        val model = third as TaskModel
        val adapter = second as TaskAdapter
        // With a non-null first, a toast is shown and the selection is never switched on.
        if (first != null) {
          val context = adapter.context
          Toast.makeText(context, context.getString(R.string.br), Toast.LENGTH_SHORT).show()
          if (!model.selected) {
            model.selected = false
            adapter.onItemClick.invoke(model)
            adapter.e(position)
          }
        } else {
          model.selected = !model.selected
          adapter.onItemClick.invoke(model)
          adapter.e(position)
        }
        return Unit
      }
      5 -> {
        val model = third as TaskModel
        val adapter = second as SingleChoiceTaskAdapter
        if (first != null) {
          val context = adapter.context
          Toast.makeText(context, context.getString(R.string.br), Toast.LENGTH_SHORT).show()
          if (!model.selected) {
            model.selected = false
            adapter.onItemClick.invoke(model)
            adapter.e(position)
          }
        } else {
          // A single task just toggles. Otherwise, turning one on clears every task with a
          // different id, so items sharing that id keep their state.
          if (adapter.tasks.size == 1) {
            model.selected = !model.selected
          } else if (model.selected) {
            model.selected = false
          } else {
            model.selected = true
            for (item in adapter.tasks as List<TaskModel>) {
              if (item.id != model.id) item.selected = false
            }
          }
          adapter.onItemClick.invoke(model)
          // Other rows may have changed, so the whole list is redrawn.
          adapter.notifyDataSetChanged()
        }
        return Unit
      }
      6 -> {
        throw IllegalStateException("Not implemented")
      }
      7 -> {
        (first as s1.b_2).a.e(second as Uri, third as InputEvent)
        return Unit
      }
      8 -> {
        val manager = first as BillingManager
        val client = manager.billingClient
        // The billing callback completes this deferred, so the coroutine suspends until then.
        // Result handling runs on Main.
        val done = CompletableDeferred<Any?>()
        val listener = p2.i_2(5, false)
        listener.c = done
        client.e(second as com.android.billingclient.api.a_2, listener)
        val billingResult = done.await() as com.android.billingclient.api.h_2
        withContext(
          Dispatchers.Main,
          PurchaseResultTask(
            billingResult,
            manager,
            third as com.android.billingclient.api.q_2,
          ) as suspend CoroutineScope.() -> Any?,
        )
        return Unit
      }
      9 -> {
        val store = third as w0.g0_2
        val collector = receiver as FlowCollector<Any?>
        val state = withContext(
          store.c.b,
          w0.q_2(store, null, 2) as suspend CoroutineScope.() -> Any?,
        ) as w0.a1_2
        // The first read decides what happens: data is emitted, a failure is rethrown, and one
        // state ends the flow without emitting anything.
        if (state is w0.f_2) {
          collector.emit(state.b)
        } else {
          if (state is w0.b1_2) {
            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
          }
          if (state is w0.t0_2) throw state.b
          if (state is w0.q0_2) return Unit
        }
        val updates = store.h.c as hi.y_2
        val readTask = w0.q_2(store, null, 0)
        val joinedFlow = e9.j(18, readTask, updates)
        val caughtFlow = e9.j(20, joinedFlow, cf.s_2(2, null))
        val filteredFlow = e9.j(19, caughtFlow, androidx.lifecycle.p_2(state, null, 13))
        val resultFlow = hi.j(u7.f_2(filteredFlow), w0.r_2(store, null))
        if (collector is hi.a0_2) throw collector.b
        // Later updates are collected only after the first state has been handled.
        resultFlow.n(collector)
        return Unit
      }
      else -> {
        val store = second as w0.g0_2
        val scope = receiver as CoroutineScope
        // The caller resumes only when the consumer completes this ack, and it returns whatever
        // value the ack is completed with.
        val ack = CompletableDeferred<Any?>()
        val currentState = store.h.g()
        val message = w0.s0_2(third as suspend (Any?) -> Any?, ack, currentState, scope.coroutineContext)
        val actor = store.l
        val sendResult = (actor.e as gi.c_2).f(message)
        if (sendResult is gi.h_2) {
          val cause = sendResult.a
          // A channel closed without a cause still raises an error, so the message is never
          // silently dropped.
          throw cause ?: cg.e_2("Channel was closed normally")
        }
        if (sendResult is gi.i_2) throw IllegalStateException("Check failed.")
        // Starts the consumer only for the first queued message
        if (((actor.f as w0.b_2).b as AtomicInteger).getAndIncrement() == 0) {
          (actor.c as ji.c_2).launch(block = a1.k_2(actor, null, 10) as suspend CoroutineScope.() -> Unit)
        }
        return ack.await()
      }
    }
  }
}
