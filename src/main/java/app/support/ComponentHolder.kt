package app.support

import android.app.Application
import android.app.DownloadManager
import app.build.BuildInfo
import app.build.BuildType
import logging.DataStoreFactory
import app.di.AppModule
import app.tasks.DispatchFunction1
import com.google.android.gms.common.api.internal.m0_2
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import java.util.UUID

/**
 * What delegate holds depends on kind and on which member is called. Each accessor casts it, so a
 * delegate of the wrong type throws ClassCastException.
 */
class ComponentHolder(delegate: Any?, kind: Int) : u7.i_2, pc.b_2<Any>, OnMenuItemClickListener<PopMenu> {
    val kind = kind
    val delegate = delegate

    /**
     * Only provider and kind are stored; module is not kept.
     */
    constructor(module: AppModule?, provider: wi.h_2<*>?, kind: Int) : this(provider, kind)

    // Holds an in-memory state flow that starts uninitialized
    constructor() : this(hi.y_2(w0.b1_2.b), 5)

    fun onRegistered(registration: m0_2?) {
    }

    fun currentState(): w0.a1_2<*>? {
        val flow = delegate as hi.y_2<*>
        val sentinel = ii.c_2.b
        val value: Any? = hi.y_2.f.get(flow)
        // The sentinel ii.c_2.b means no value and is reported as null.
        return (if (value === sentinel) null else value) as w0.a1_2<*>?
    }

    override fun e(time: Long): v7.j? {
        return delegate as v7.j?
    }

    override fun a(time: Long): Long {
        return 0L
    }

    override fun b(time: Long, offset: Long): Long {
        return offset
    }

    override fun c(time: Long, offset: Long): Long {
        return 0L
    }

    override fun d(time: Long, offset: Long): Long {
        // Equals Long.MIN_VALUE + 1.
        return -9223372036854775807L
    }

    override fun h(time: Long, offset: Long): Long {
        return 0L
    }

    override fun y(time: Long, offset: Long): Long {
        return 1L
    }

    override fun l(time: Long): Long {
        return 1L
    }

    override fun get(): Any {
        // Kind 3 builds a new DataStoreFactory on every call. Any other kind fetches
        // DownloadManager through the application held by delegate.
        when (kind) {
            3 -> {
                val buildInfo = (delegate as wi.h_2<*>).b as BuildInfo
                val buildType = BuildType.RELEASE
                return DataStoreFactory()
            }
            else -> {
                val application: Application = (delegate as pc.c_2<*>).get() as Application
                // The !! turns a missing system service into a NullPointerException instead of a
                // null result.
                val systemService: Any = c0.h_2.getSystemService(application, DownloadManager::class.java)!!
                val manager = systemService as DownloadManager
                m5.f_2.d(manager)
                return manager
            }
        }
    }

    fun onUnregistered(registration: m0_2?) {
    }

    // Replaces the cached state unless the current one takes precedence, retrying until the swap succeeds
    fun updateState(newState: w0.a1_2<*>) {
        val flow = delegate as hi.y_2<*>
        var next: Any
        var expected: Any?
        do {
            // Each pass rereads the current value, so a swap lost to another writer is retried
            // against the fresh value.
            next = ii.c_2.b
            expected = hi.y_2.f.get(flow)
            if (expected === next) {
                expected = null
            }
            var state = expected as w0.a1_2<*>?
            if (if (state is w0.t0_2<*>) false else state != w0.b1_2.b) {
                if (state !is w0.f_2<*>) {
                    if (state !is w0.q0_2<*>) {
                        throw nh.i_2(0)
                    }
                } else if (newState.a > state.a) {
                    state = newState
                }
            } else {
                state = newState
            }
            // The flow stores ii.c_2.b rather than null, so the swap must expect the sentinel
            // itself.
            if (expected == null) {
                expected = next
            }
            if (state != null) {
                next = state
            }
        } while (!flow.f(expected, next))
    }

    override fun s(): Boolean {
        return true
    }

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

    override fun u(): Long {
        return 0L
    }

    fun uniqueId(): UUID {
        return o6.e_2.a
    }
}
