/*
 * Lets one object serve several unrelated callbacks: each method casts the constructor's delegate
 * to the type it needs, so whoever builds a ComponentHolder must pass a delegate that matches the
 * methods it will call. The no-arg constructor holds a MutableStateFlow that currentState reads
 * and updateState writes with compare-and-set. get() picks its result by kind. The
 * DashSegmentIndex overrides describe a single segment at the delegate's RangedUri. onClick
 * forwards a chosen menu entry's text to the delegate.
 */
package app.support

import android.app.Application
import android.app.DownloadManager
import appinfo.BuildInfo
import appinfo.BuildType
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.dash.DashSegmentIndex
import com.google.android.exoplayer2.source.dash.manifest.RangedUri
import datastate.DataState
import datastate.FinalState
import datastate.LoadedData
import datastate.ReadFailed
import datastate.UnInitialized
import holders.ApplicationHolder
import kotlinx.coroutines.flow.MutableStateFlow
import pc.Supplier
import logging.DataStoreFactory
import app.network.AppModule
import app.tasks.DispatchFunction1
import com.google.android.gms.common.api.internal.m0_2
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import java.util.UUID

class ComponentHolder(delegate: Any?, kind: Int) : DashSegmentIndex, Supplier<Any>, OnMenuItemClickListener<PopMenu> {
    /**
     * Only get() reads kind: 3 builds a DataStoreFactory, and any other value, including the 5 set
     * by the no-arg constructor, returns the DownloadManager.
     */
    val kind = kind
    val delegate = delegate

    /**
     * Keeps only provider as the delegate, so the ApplicationHolder casts in get() hold for
     * objects built this way.
     */
    constructor(module: AppModule?, provider: ApplicationHolder?, kind: Int) : this(provider, kind)

    // Holds an in-memory state flow that starts uninitialized
    constructor() : this(MutableStateFlow<Any?>(UnInitialized), 5)

    fun onRegistered(registration: m0_2?) {
    }

    /**
     * Throws ClassCastException if the delegate is not a MutableStateFlow or the stored value is
     * not a DataState, and returns null when the flow holds null.
     */
    fun currentState(): DataState? {
        val flow = delegate as MutableStateFlow<Any?>
        val sentinel = null
        val value: Any? = flow.value
        return (if (value === sentinel) null else value) as DataState?
    }

    override fun getSegmentUrl(time: Long): RangedUri {
        return delegate as RangedUri
    }

    override fun getTimeUs(time: Long): Long {
        return 0L
    }

    /**
     * Returns the second argument unchanged. With first segment 0 and counts of 1, this makes the
     * index report one segment lasting the given span.
     */
    override fun getDurationUs(time: Long, offset: Long): Long {
        return offset
    }

    override fun getSegmentNum(time: Long, offset: Long): Long {
        return 0L
    }

    override fun getNextSegmentAvailableTimeUs(time: Long, offset: Long): Long {
        // TIME_UNSET tells the player that no later segment time is known.
        return C.TIME_UNSET
    }

    override fun getFirstAvailableSegmentNum(time: Long, offset: Long): Long {
        return 0L
    }

    override fun getAvailableSegmentCount(time: Long, offset: Long): Long {
        return 1L
    }

    override fun getSegmentCount(time: Long): Long {
        return 1L
    }

    override fun get(): Any {
        when (kind) {
            3 -> {
                val buildInfo = (delegate as ApplicationHolder).b as BuildInfo
                val buildType = BuildType.RELEASE
                // Builds a new factory on each call instead of caching one.
                return DataStoreFactory()
            }
            else -> {
                val application: Application = (delegate as ApplicationHolder).get() as Application
                // getSystemService returns null when the service is unavailable, and the !! turns
                // that into a NullPointerException.
                val systemService: Any = ContextCompat.getSystemService(application, DownloadManager::class.java)!!
                val manager = systemService as DownloadManager
                checkNotNull(manager)
                return manager
            }
        }
    }

    fun onUnregistered(registration: m0_2?) {
    }

    // Replaces the cached state unless the current one takes precedence, retrying until the swap succeeds
    fun updateState(newState: DataState) {
        val flow = delegate as MutableStateFlow<Any?>
        var next: Any?
        var expected: Any?
        do {
            next = null
            expected = flow.value
            if (expected === next) {
                expected = null
            }
            // Each case in the checks below keeps or replaces the stored state. Null,
            // UnInitialized and ReadFailed are always replaced by newState. LoadedData is replaced
            // only by a higher version: stored 3 and new 4 gives 4, while stored 3 and new 3 keeps
            // 3. FinalState is always kept. Any other state throws NoWhenBranchMatchedException.
            var state = expected as DataState?
            if (if (state is ReadFailed) false else state != UnInitialized) {
                if (state !is LoadedData) {
                    if (state !is FinalState) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (newState.version > state.version) {
                    state = newState
                }
            } else {
                state = newState
            }
            if (expected == null) {
                expected = next
            }
            // When the stored state is kept, compareAndSet writes the same value back and
            // succeeds. It fails only if another thread changed the flow after it was read, and
            // then the loop rereads and decides again.
            if (state != null) {
                next = state
            }
        } while (!flow.compareAndSet(expected, next))
    }

    override fun isExplicit(): Boolean {
        return true
    }

    /**
     * Returning false leaves the menu's own handling of the click in place after the delegate
     * runs.
     */
    override fun onClick(dialog: PopMenu, text: CharSequence, index: Int): Boolean {
        (delegate as DispatchFunction1).invoke(text.toString())
        return false
    }

    fun asWrapper(): SupportWrapper? {
        return delegate as SupportWrapper?
    }

    fun priority(): Int {
        return 1
    }

    override fun getFirstSegmentNum(): Long {
        return 0L
    }

    fun uniqueId(): UUID {
        return C.UUID_NIL
    }
}
