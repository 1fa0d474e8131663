/*
 * Runs as a coroutine body that records a guide video as a download. Based on kind, it reads task
 * fields from an activity or a fragment, copies them into a new DownloadEntity, inserts it and
 * returns it. Before the insert it looks for a row with the same resource URL and, if one exists,
 * posts a DownloadEvent with code 7 on the default EventBus; the insert still goes ahead. After
 * the insert, a helper is called with the name guide_video.mp4 and the entity's local path. A
 * history loader and a state check sit alongside.
 */
package app.tasks

import android.database.Cursor
import history.HistoryDbHelper
import app.datastore.ErrorState
import app.datastore.State
import app.db.query.DownloadEntity
import events.DownloadEvent
import text.FileUtils
import app.tasks2.GuideFragment
import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.browser.activity.HistoryActivity
import dv.ixvevan.strong.main.HowToDownloadActivity
import dv.ixvevan.strong.main.MainActivity
import java.util.ArrayList
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TaskSuspendLambda() : suspend (CoroutineScope) -> DownloadEntity {

    /**
     * Cast in invoke to the type that kind requires; a mismatch throws ClassCastException.
     */
    private var target: Any? = null
    /**
     * Stays -1 when the no-argument constructor is used, so invoke then throws
     * IllegalArgumentException.
     */
    private var kind: Int = -1

    /** The guide-video task as a coroutine body: kind 0 from a HowToDownloadActivity, 3 from a GuideFragment. */
    constructor(target: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?, kind: Int) : this() {
        this.target = target
        this.kind = kind
    }

    /**
     * The scope is not used, and neither builder suspends, so all the work runs on the coroutine
     * that calls invoke.
     */
    override suspend fun invoke(scope: CoroutineScope): DownloadEntity = when (kind) {
        0 -> buildFromActivity(target as HowToDownloadActivity)
        3 -> buildFromFragment(target as GuideFragment)
        else -> throw IllegalArgumentException("kind $kind")
    }

    fun loadHistory(activity: HistoryActivity): List<Any> {
        // Reads every column and row of the history table with no filter or ordering; the
        // repository must be a HistoryDbHelper or the cast throws.
        val cursor: Cursor = (activity.historyRepository as HistoryDbHelper).database
            .query("history", null, null, null, null, null, null, null)
        // use closes the cursor even if mapping a row throws.
        return cursor.use {
            val list = ArrayList<Any>()
            while (it.moveToNext()) {
                list.add(HistoryDbHelper.fromCursor(it))
            }
            list
        }
    }

    fun buildFromActivity(activity: HowToDownloadActivity): DownloadEntity {
        val ctx = activity.applicationContext
        val bundle = activity.taskModel
        val entity = DownloadEntity()
        // A placeholder until the insert below returns the real row id.
        entity.id = 0
        entity.resourceUrl = bundle.resourceUrl
        entity.siteUrl = bundle.siteUrl
        entity.resourceName = bundle.resourceName
        entity.resourceLength = bundle.resourceLength
        // The path is built by FileUtils.buildPath from the value of
        // com.bumptech.glide.e_2.B(ctx), the resource name and the .mp4 extension.
        entity.localPath = FileUtils.buildPath(com.bumptech.glide.e_2.B(ctx), entity.resourceName, ".mp4")
        entity.durationText = bundle.durationText
        entity.duration = bundle.duration
        entity.groupId = bundle.groupId
        entity.isM3u8 = bundle.isM3u8
        entity.quality = bundle.quality
        entity.thumbnailUrl = bundle.thumbnailUrl
        // Status 1 is set directly, and completeTime is set at creation just like createTime.
        entity.status = 1
        entity.checked = false
        entity.createTime = Date()
        entity.completeTime = Date()
        // A row with the same resource URL only triggers the event; it does not stop the insert
        // below.
        if (
            AppDatabase.getInstance(activity.applicationContext).downloadDao()
                .findByUrl(entity.resourceUrl) != null
        ) {
            org.greenrobot.eventbus.EventBus.getDefault().post(DownloadEvent(entity.resourceUrl, 7))
        }
        // The Long returned by insert is narrowed with toInt() to fit the entity's id.
        entity.id = AppDatabase.getInstance(activity.applicationContext).downloadDao()
            .insert(entity)
            .toInt()
        com.blankj.utilcode.util.e_2.b("guide_video.mp4", entity.localPath)
        return entity
    }

    /**
     * Follows the same steps as buildFromActivity, but reads from guideTask and uses
     * fragment.context, which Android returns only while the fragment is attached.
     */
    fun buildFromFragment(fragment: GuideFragment): DownloadEntity {
        val ctx = fragment.context
        val t = fragment.guideTask
        val entity = DownloadEntity()
        entity.id = 0
        entity.resourceUrl = t.resourceUrl
        entity.siteUrl = t.siteUrl
        entity.resourceName = t.resourceName
        entity.resourceLength = t.resourceLength
        entity.localPath = FileUtils.buildPath(com.bumptech.glide.e_2.B(ctx), entity.resourceName, ".mp4")
        entity.durationText = t.durationText
        entity.duration = t.duration
        entity.groupId = t.groupId
        entity.isM3u8 = t.isM3u8
        entity.quality = t.quality
        entity.thumbnailUrl = t.thumbnailUrl
        entity.status = 1
        entity.checked = false
        entity.createTime = Date()
        entity.completeTime = Date()
        if (AppDatabase.getInstance(fragment.context).downloadDao().findByUrl(entity.resourceUrl) != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(DownloadEvent(entity.resourceUrl, 7))
        }
        entity.id = AppDatabase.getInstance(fragment.context).downloadDao().insert(entity).toInt()
        com.blankj.utilcode.util.e_2.b("guide_video.mp4", entity.localPath)
        return entity
    }

    /**
     * The return type Nothing means no call to this method returns normally, so code after a call
     * is unreachable.
     */
    fun clearMainDownloads(activity: MainActivity): Nothing {
        AppDatabase.getInstance(activity).downloadDao()
        // This task never completes normally.
        throw NullPointerException()
    }

    /**
     * Returns true for any state that is not an ErrorState; subclasses of ErrorState also give
     * false.
     */
    fun isNotErrorState(state: State) = state !is ErrorState
}
