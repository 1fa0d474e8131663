/*
 * Bundles several unrelated suspend bodies into one class that is itself a one-argument suspend
 * function. The kind set by the constructor decides which branch invoke runs and how first,
 * second, third and position are cast. Callers such as InjectingWebViewClient cast an instance to
 * a suspend CoroutineScope receiver lambda, so that scope arrives as invoke's argument. Branches
 * cover delayed script injection, loading history off the main thread, task-list selection, a
 * billing request whose result is handled on the main thread, and DataStore reads and updates.
 * Every branch except the throwing kind 6 and the DataStore update returns Unit.
 */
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
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import androidx.datastore.core.DataStore
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.db.query.DownloadEntity as Blocker
import app.tasks.ui2.TaskListAdapter as SingleChoiceTaskAdapter
import app.tasks.ui2.TaskListAdapter as TaskAdapter

/**
 * Suspend block shared by several call sites; [kind] selects which block runs.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
class SuspendTask private constructor(
  val kind: Int,
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val position: Int,
) : suspend (Any?) -> Any? {

  /**
   * Feeds the task-list branches 4 and 5, where position is the adapter row that gets redrawn.
   */
  constructor(
    blocker: Blocker?,
    adapter: RecyclerView.Adapter<*>,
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
   * Fixes kind 3, which runs block with the receiver scope.
   */
  constructor(
    owner: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
  ) : this(3, null, owner, block, 0)

  /**
   * Kind 10 reaches the else branch of invoke, which runs the DataStore update.
   */
  constructor(
    store: DataStore<Any?>,
    transform: suspend (Any?) -> Any?,
  ) : this(10, null, store, transform, 0)

  /**
   * Kind 9 streams the store's data, and the store is held in third rather than second.
   */
  constructor(
    store: DataStore<Any?>,
  ) : this(9, null, null, store, 0)

  override suspend fun invoke(receiver: Any?): Any? {
    when (kind) {
      0 -> {
        val url = first as String
        delay(1000L)
        com.bumptech.glide.f_2.l("startInject go go go!!", "dlpTAG")
        com.bumptech.glide.f_2.l("url = $url", "dlpTAG")
        (second as InjectingWebViewClient).injector?.injectSiteScript(third as WebView, url, "")
        return Unit
      }
      1 -> {
        val scope = receiver as CoroutineScope
        // History is loaded on the IO dispatcher in a child of the receiver scope. Await suspends
        // until it is done, and a loading failure is rethrown from it.
        val loading = scope.async(
          Dispatchers.IO,
          block = cf.s_2(third as HistoryActivity, null, 2),
        )
        val fetched = loading.await()
        val adapter = second as HistoryAdapter
        val filtered = ArrayList<HistoryEntry>()
        // Entries for about:blank are dropped, so three fetched entries with one about:blank leave
        // two in the adapter.
        for (item in fetched) {
          if (item.url != "about:blank") filtered.add(item)
        }
        adapter.items = filtered
        // The whole list is replaced, so a full refresh is signalled rather than per-item changes.
        adapter.notifyDataSetChanged()
        return Unit
      }
      2 -> {
        val scope = receiver as CoroutineScope
        val collector = second as FlowCollector<Any?>
        val channelFlow = third as ChannelFlow<Any?>
        // The flow's producer (with its context, capacity and overflow policy) runs in the
        // receiver scope, and everything it sends is emitted to the collector.
        collector.emitAll(channelFlow.produceImpl(scope))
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
        // A non-null blocker shows a toast and never turns selection on. Only an unselected item
        // still reports a click and redraws its row.
        if (first != null) {
          val context = adapter.context
          Toast.makeText(context, context.getString(R.string.br), Toast.LENGTH_SHORT).show()
          if (!model.selected) {
            model.selected = false
            adapter.onItemClick.invoke(model)
            adapter.notifyItemChanged(position)
          }
        } else {
          // Without a blocker each item toggles on its own, so several items can be selected at
          // once.
          model.selected = !model.selected
          adapter.onItemClick.invoke(model)
          adapter.notifyItemChanged(position)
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
            adapter.notifyItemChanged(position)
          }
        } else {
          // Single-choice rules apply here. A lone task toggles, and a selected task is cleared.
          // Selecting a task clears every task with a different id, so selecting id 7 while id 3
          // was selected leaves only 7 selected.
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
          // Other rows may have been deselected too, so the whole list is redrawn.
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
        // The deferred is handed to the listener, and the await below suspends until it is
        // completed with the billing result.
        val done = CompletableDeferred<Any?>()
        val listener = p2.i_2(5, false)
        listener.c = done
        client.e(second as com.android.billingclient.api.a_2, listener)
        val billingResult = done.await() as com.android.billingclient.api.h_2
        // The result is processed on the main thread, together with the manager and the value held
        // in third.
        withContext(Dispatchers.Main) {
          PurchaseResultTask(
            billingResult,
            manager,
            third as com.android.billingclient.api.q_2,
          ).run(this)
        }
        return Unit
      }
      9 -> {
        // Here the receiver is the flow collector, not a coroutine scope.
        val store = third as DataStore<Any?>
        val collector = receiver as FlowCollector<Any?>
        // The store's data: its current value first, then each update, emitted to the collector.
        collector.emitAll(store.data)
        return Unit
      }
      else -> {
        val store = second as DataStore<Any?>
        // The update is queued behind earlier ones; the caller resumes with the value the
        // transform produced once it is written.
        return store.updateData(third as suspend (Any?) -> Any?)
      }
    }
  }
}
