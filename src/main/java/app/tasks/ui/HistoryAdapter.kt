/*
 * Shows history entries in a RecyclerView and binds each row's URL text, a per-row menu listener
 * and a favicon that loads asynchronously. The schedulers and the history store are read once at
 * construction from an object obtained for the hosting activity. Each bind builds a single that
 * runs on the network scheduler and is delivered on the main scheduler. Its subscription is kept
 * in disposables under the entry's URL, so a later bind of the same URL cancels the earlier load.
 */
package app.tasks.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.browser.ui.CallbackDispatcher
import app.eventstore.DeferredWorker
import app.favicon.FaviconModel
import history.HistoryRepository as HistoryStore
import data.HistoryEntry as HistoryItem
import io.reactivex.disposables.Disposable
import app.reactive.ext.RxExtensions
import app.reactive.single.CreateSingle
import app.reactive.single.ScheduledSingle
import io.reactivex.Scheduler
import app.ui.list.ActionClickListener

import com.vid_dl.lite.R

import dv.ixvevan.strong.browser.activity.HistoryActivity

import java.util.concurrent.ConcurrentHashMap

class HistoryAdapter(
    context: HistoryActivity,
    val faviconModel: FaviconModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds one live subscription per URL. An entry is replaced on the next bind of that URL, not
     * removed when its load finishes.
     */
    val disposables = ConcurrentHashMap<String, Disposable>()

    /**
     * Replaced as a whole list. getItemCount and onBindViewHolder index into it directly.
     */
    var items: List<HistoryItem> = emptyList()

    val networkScheduler: Scheduler

    val historyStore: HistoryStore

    val historyRepository: HistoryStore get() = historyStore

    val mainScheduler: Scheduler

    init {
        val component = com.bumptech.glide.e_2.r(context)
        networkScheduler = component.clockSource.get() as Scheduler
        historyStore = component.storage.get() as HistoryStore
        mainScheduler = component.timer.get() as Scheduler
    }

    override fun getItemCount(): Int = items.size

    /** The clear-all dialog's confirm button: clears the history and closes [dialog]. */
    fun onClick(dialog: com.kongzue.dialogx.dialogs.MessageDialog, view: android.view.View) =
        ActionClickListener(4, this, dialog).onClick(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HistoryViewHolder

        val entry = items[position]
        val url = entry.url
        val title = entry.title
        // The tag records which URL this row now shows, set before the load for it starts.
        holder.favicon.tag = url

        // Keyed by URL rather than by holder, so two rows with the same URL share one slot and the
        // later bind cancels the earlier row's load.
        val previous = disposables[url]
        previous?.dispose()

        val source = DeferredWorker(
            url,
            faviconModel,
            title,
            5
        )

        val observable = CreateSingle(
            source,
            0
        )

        // Load on the network scheduler, deliver on the main scheduler
        val delivered = ScheduledSingle(
            observable,
            this.networkScheduler,
            1
        )

        val mainDelivered = ScheduledSingle(
            delivered,
            this.mainScheduler,
            0
        )

        val disposable = RxExtensions.subscribeBy(
            mainDelivered,
            null,
            CallbackDispatcher(2, holder, url),
            3
        )

        this.disposables[url] = disposable

        holder.urlText.text = url
        holder.moreButton.setOnClickListener(
            ActionClickListener(6, this, url)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.d4, parent, false)
        return HistoryViewHolder(view)
    }
}
