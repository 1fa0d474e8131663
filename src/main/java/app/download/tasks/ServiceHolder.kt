/*
 * Bundles many unrelated roles into one class: each constructor sets an integer type and fills the
 * three untyped slots first, second and third, and every method casts those slots to whatever its
 * role expects. Calling a method on an instance built for another role therefore fails at a cast
 * at run time rather than at compile time. The roles shown include a pool wrapper around a
 * factory, a resetter and an inner pool, a MediaCodec wrapper, Room access to the SystemIdInfo
 * table, lifecycle event posting, a serial task executor, mediation ad load callbacks, an
 * allocation tracker and fluent builders. Methods that several interfaces share, such as
 * onFailure, onSuccess and zza(Any?), branch on type. The builder setters each fill one slot and
 * return this, so they can be chained before the matching build method reads those slots.
 */
package app.download.tasks

import android.animation.ValueAnimator
import android.app.PendingIntent
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import androidx.appcompat.widget.e4_2
import androidx.constraintlayout.motion.widget.k0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.u0_2
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleOwner
import androidx.work.impl.WorkDatabase_Impl
import builder.ContextBuilder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.client.zzu
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationInterscrollerAd
import com.google.android.gms.ads.nonagon.signalgeneration.zzab
import com.google.android.gms.ads.nonagon.signalgeneration.zzac
import com.google.android.gms.ads.nonagon.signalgeneration.zzay
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.ads.ba_2
import com.google.android.gms.internal.ads.fa_2
import com.google.android.gms.internal.ads.l9_2
import com.google.android.gms.internal.ads.m9_2
import com.google.android.gms.internal.ads.n6_2
import com.google.android.gms.internal.ads.p9_2
import com.google.android.gms.internal.ads.rz
import com.google.android.gms.internal.ads.wv
import com.google.android.gms.internal.ads.zzbeu
import com.google.android.gms.internal.ads.zzbgn
import com.google.android.gms.internal.ads.zzbow
import com.google.android.gms.internal.ads.zzbqa
import com.google.android.gms.internal.ads.zzbqb
import com.google.android.gms.internal.ads.zzbrp
import com.google.android.gms.internal.ads.zzbsa
import com.google.android.gms.internal.ads.zzbsk
import com.google.android.gms.internal.ads.zzbst
import com.google.android.gms.internal.ads.zzbtv
import com.google.android.gms.internal.ads.zzbxv
import com.google.android.gms.internal.ads.zzbxw
import com.google.android.gms.internal.ads.zzcbz
import com.google.android.gms.internal.ads.zzcce
import com.google.android.gms.internal.ads.zzcgy
import com.google.android.gms.internal.ads.zzciu
import com.google.android.gms.internal.ads.zzcjv
import com.google.android.gms.internal.ads.zzckk
import com.google.android.gms.internal.ads.zzcuu
import com.google.android.gms.internal.ads.zzcwv
import com.google.android.gms.internal.ads.zzcxx
import com.google.android.gms.internal.ads.zzczb
import com.google.android.gms.internal.ads.zzdg
import com.google.android.gms.internal.ads.zzdjk
import com.google.android.gms.internal.ads.zzdjl
import com.google.android.gms.internal.ads.zzdn
import com.google.android.gms.internal.ads.zzdpq
import com.google.android.gms.internal.ads.zzdvi
import com.google.android.gms.internal.ads.zzdvx
import com.google.android.gms.internal.ads.zzedb
import com.google.android.gms.internal.ads.zzedf
import com.google.android.gms.internal.ads.zzedg
import com.google.android.gms.internal.ads.zzedh
import com.google.android.gms.internal.ads.zzeeb
import com.google.android.gms.internal.ads.zzeej
import com.google.android.gms.internal.ads.zzefy
import com.google.android.gms.internal.ads.zzehn
import com.google.android.gms.internal.ads.zzejk
import com.google.android.gms.internal.ads.zzekz
import com.google.android.gms.internal.ads.zzfax
import com.google.android.gms.internal.ads.zzfay
import com.google.android.gms.internal.ads.zzfda
import com.google.android.gms.internal.ads.zzffu
import com.google.android.gms.internal.ads.zzfgu
import com.google.android.gms.internal.ads.zzfhl
import com.google.android.gms.internal.ads.zzfjn
import com.google.android.gms.internal.ads.zzfjt
import com.google.android.gms.internal.ads.zzfjx
import com.google.android.gms.internal.ads.zzflc
import com.google.android.gms.internal.ads.zzht
import com.google.android.gms.internal.ads.zzhx
import com.google.android.gms.internal.ads.zzifg
import com.google.android.gms.internal.ads.zzifp
import com.google.android.gms.internal.ads.zzmj
import com.google.android.gms.internal.ads.zzml
import com.google.android.gms.internal.ads.zzpc
import com.google.android.gms.internal.ads.zzrh
import com.google.android.gms.internal.ads.zzul
import com.google.android.gms.internal.ads.zzuq
import com.google.android.gms.internal.ads.zzv
import com.google.android.gms.internal.ads.zzve
import com.google.android.gms.internal.ads.zzvf
import com.google.android.gms.internal.ads.zzyt
import com.google.android.gms.internal.ads.zzyu
import com.google.android.gms.internal.ads.zzyv
import com.google.android.gms.internal.consent_sdk.zzax
import com.google.android.gms.internal.consent_sdk.zzbc
import com.google.android.gms.internal.consent_sdk.zzbd
import com.google.android.gms.internal.consent_sdk.zzbq
import com.google.android.gms.internal.consent_sdk.zzbw
import com.google.android.gms.internal.consent_sdk.zzby
import com.google.android.gms.internal.consent_sdk.zzcc
import com.google.android.gms.internal.consent_sdk.zzdm
import com.google.android.gms.internal.consent_sdk.zzdp
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.internal.location.zzba
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.measurement.internal.o
import com.google.android.gms.measurement.internal.p_2
import com.google.android.gms.tasks.TaskCompletionSource
import consent.BackgroundExecutor
import consent.ConsentComponent
import consent.MainExecutor
import app.db.query.EntryDao
import app.db.query.RowQueryTask
import rx.DisposableHolder
import dv.ixvevan.strong.extra.data.AppDatabase
import encoders.EncoderContext
import encoding.EncodingException
import encoding.ObjectEncoder
import executor.DatabaseRunnable
import androidx.work.impl.utils.SerialExecutor
import com.bumptech.glide.util.pool.FactoryPools.Factory
import com.bumptech.glide.util.pool.FactoryPools.Poolable
import com.bumptech.glide.util.pool.FactoryPools.Resetter
import com.bumptech.glide.util.pool.released
import format.TextFormatter
import app.tasks2.TaskDoneFragment
import inject.Provider
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ExecutorService
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation
import location.TaskCallback
import app.scheduler.MainThreadScheduler
import com.airbnb.lottie.model.content.Mask
import com.google.android.exoplayer2.util.Util
import metrics.LogEventDropped
import io.reactivex.Single
import org.apache.log4j.Logger
import androidx.core.util.Pools
import androidx.core.util.Pools.Pool
import app.support.ResourceUtils
import runtime.TransportRuntime
import scheduling.Scheduler
import schedulers.IoScheduler
import androidx.room.RoomDatabase
import app.db.room.RoomStatement as SqlQuery
import taskexecutor.MainThreadExecutor
import taskexecutor.TaskExecutor
import text.StringHelper
import work.InsertAdapter
import work.SharedStatement
import androidx.work.impl.model.SystemIdInfo
import work.Uploader

/**
 * Implementing all these interfaces lets one instance be passed wherever any of these callbacks,
 * pools, providers or builders is expected; which methods work depends on the constructor that
 * built it.
 */
class ServiceHolder : Pool<Any?>, zzax, zzcce, MediationAdLoadCallback<Any?, Any?>, zzfax, zzedb, zzab, zzciu, zzfjx,
    zzdjl, zzfda, zzyv, zzdn, zzdg, TaskExecutor, Provider<Any?>, RemoteCall<Any?, Any?> {

    // Selects which of its roles this instance plays.
    @JvmField
    val type: Int

    // Role-dependent state.
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Clears a Poolable's state in a fixed order: it is flagged as released before the resetter
     * runs, and only then goes back to the inner pool. The result is the inner pool's answer, so
     * false means the instance was not kept.
     */
    override fun release(instance: Any): Boolean {
        if (instance is Poolable) {
            instance.getVerifier().released = true
        }
        (second as Resetter<Any?>).reset(instance)
        return (third as Pools.Pool<Any?>).release(instance)
    }

    /**
     * Sends a location request. The request is tagged with the client's attribution tag before zzD
     * is called, and the task source is wrapped in a TaskCallback so the result comes back through
     * it.
     */
    override fun accept(o1: Any?, o2: Any?) {
        val client = first as FusedLocationProviderClient
        val request = second as zzba
        val pendingIntent = third as PendingIntent?
        val locationClient = o1 as zzaz
        val source = o2 as TaskCompletionSource<Any?>?
        val callback = TaskCallback(1, source)
        request.zzc(client.contextAttributionTag)
        locationClient.zzD(request, pendingIntent, callback)
    }

    /**
     * Reuses an instance from the inner pool in third when it has one and creates one through the
     * factory in first only when the pool is empty. The released flag is cleared on every path, so
     * an instance handed out again after release counts as in use. For example, the first call on
     * an empty pool creates an instance; after release(it), the next call returns that same
     * instance.
     */
    override fun acquire(): Any? {
        var instance = (third as Pools.Pool<Any?>).acquire()
        if (instance == null) {
            instance = (first as Factory<Any?>).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                instance!!.javaClass.toString()
            }
        }
        if (instance is Poolable) {
            instance.getVerifier().released = false
        }
        return instance
    }

    /**
     * The animator gets the shared listener built in the no-argument constructor before the
     * states/animator tuple is appended, so each registered animator reports to the same listener.
     */
    fun addState(states: IntArray, animator: ValueAnimator) {
        val tuple = p_2(states, animator)
        animator.addListener(third as com.google.android.material.floatingactionbutton.f_2)
        (first as ArrayList<Any?>).add(tuple)
    }

    /**
     * A timeout of 0 means the call never blocks. Only the buffers-changed status repeats the
     * loop; a real index or any other negative status is returned to the caller.
     */
    fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        val codec = first as MediaCodec
        var index: Int
        do {
            index = codec.dequeueOutputBuffer(info, 0L)
            // -3: the output buffers have changed
            if (index == -3 && Util.SDK_INT < 21) {
                // Before API 21 the cached output buffer array must be refreshed here, or later
                // reads would use the stale array.
                third = codec.outputBuffers
            }
        } while (index == -3)
        return index
    }

    /**
     * Builds an EncoderContext that shares the encoder map with the lookup below, then encodes
     * with the encoder registered for the event's class. If no class entry exists,
     * EncodingException is thrown before anything is written to the stream.
     */
    @Throws(IOException::class)
    fun encode(event: LogEventDropped, stream: ByteArrayOutputStream) {
        val encoders = first as HashMap<Any?, Any?>
        val context = EncoderContext(stream, encoders, second as HashMap<Any?, Any?>, third as ObjectEncoder<Any?>)
        val encoder = encoders[LogEventDropped::class.java] as ObjectEncoder<Any?>?
        if (encoder == null) {
            throw EncodingException("No encoder for " + LogEventDropped::class.java.toString())
        }
        encoder.encode(event, context)
    }

    /**
     * The task is queued on the SerialExecutor built by the type-21 constructor, which runs queued
     * tasks one after another.
     */
    fun executeOnTaskThread(runnable: Runnable) {
        (first as SerialExecutor).execute(runnable)
    }

    /**
     * Reads the first row whose work_spec_id matches, or null when there is none. A null id binds
     * SQL NULL, and work_spec_id=NULL matches no row in SQL, so a null argument always yields
     * null.
     */
    fun getSystemIdInfo(workSpecId: String?): SystemIdInfo? {
        val database: RoomDatabase = first as WorkDatabase_Impl
        val query = SqlQuery.acquire(
            1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        )
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        // Room's guard against running a blocking query inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = com.bumptech.glide.d_2.n(database, query)
        val info: SystemIdInfo?
        try {
            val idColumn = com.bumptech.glide.c_2.j(cursor, "work_spec_id")
            val systemIdColumn = com.bumptech.glide.c_2.j(cursor, "system_id")
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                val id = cursor.getString(idColumn)
                val systemId = cursor.getInt(systemIdColumn)
                info = SystemIdInfo(id, systemId)
            } else {
                info = null
            }
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when a column
            // lookup or read throws.
            cursor.close()
            query.release()
        }
        return info
    }

    /**
     * Each call asks the providers in first, second and third for a fresh scheduler, uploader and
     * initializer and builds a new TransportRuntime from them, so calls do not share a runtime.
     */
    override fun get(): Any? {
        val wallClock = p_2(18)
        val uptimeClock = o(18)
        val scheduler = (first as k0_2).get() as Scheduler
        val uploader = (second as e4_2).get() as Uploader
        val initializer = (third as ContextBuilder).get() as ContextBuilder
        return TransportRuntime(wallClock, uptimeClock, scheduler, uploader, initializer)
    }

    /**
     * The insert runs inside a transaction. setTransactionSuccessful is reached only if insert
     * returns normally, so when it throws, endTransaction closes the transaction without
     * committing.
     */
    fun insertSystemIdInfo(info: SystemIdInfo?) {
        val database: RoomDatabase = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as InsertAdapter).insert(info)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Runs the previously stored runnable directly before creating the next one, so the earlier
     * event is handled before the new one is posted. The new runnable is kept in third for the
     * next call and put at the front of the handler's queue.
     */
    fun postDispatchRunnable(event: Lifecycle.Event) {
        val lastRunnable = third as u0_2?
        lastRunnable?.run()
        val runnable = u0_2(first as LifecycleRegistry, event)
        third = runnable
        val handler = second as Handler
        handler.postAtFrontOfQueue(runnable)
    }

    /**
     * The input always starts at offset 0 of the buffer, so size counts bytes from the start.
     */
    fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (first as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    fun releaseOutputBuffer(index: Int, render: Boolean) {
        (first as MediaCodec).releaseOutputBuffer(index, render)
    }

    /**
     * Deletes the rows for one work spec through the shared statement. A null id binds NULL, which
     * matches no row. The statement goes back to its holder in finally, after the transaction
     * ends, so it can be reused even when the delete throws.
     */
    fun deleteSystemIdInfo(workSpecId: String?) {
        val database: RoomDatabase = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val statementHolder = third as SharedStatement
        val statement = statementHolder.acquire()
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statementHolder.release(statement)
        }
    }

    fun setParameters(bundle: Bundle?) {
        (first as MediaCodec).setParameters(bundle)
    }

    fun setVideoScalingMode(mode: Int) {
        (first as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * Runs RowQueryTask on the IO scheduler and delivers its result on the main thread to
     * DataConsumer(0, this), or any error to DataConsumer(1, this). The subscription is added to
     * the DisposableHolder in third so it can be disposed along with the holder.
     */
    fun loadData() {
        (first as Logger).info(ResourceUtils.decode("", ""))
        val disposables = third as DisposableHolder
        val dao: EntryDao = AppDatabase.getInstance((second as TaskDoneFragment).context).entryDao()
        ResourceUtils.decode("", "")
        val query = SqlQuery.acquire(0, ResourceUtils.decode("", ""))
        val task = RowQueryTask(dao, query, 1)
        val callable = task
        disposables.add(
            Single.fromCallable(callable)
                .subscribeOn(IoScheduler.IO)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(DataConsumer(0, this), DataConsumer(1, this))
        )
    }

    /**
     * Type 7 logs the adapter name with the error's code, message and domain, then reports the
     * error to the zzbrp callback through three calls. Every other type only forwards the error to
     * the zzbst callback in first. A RemoteException is logged and not rethrown.
     */
    override fun onFailure(error: AdError) {
        when (type) {
            7 -> {
                try {
                    val canonicalName: String? = (second as Adapter).javaClass.canonicalName
                    val code = error.code
                    val message: String? = error.message
                    val domain: String? = error.domain
                    // The constants 41, 17 and 16 are the lengths of the three literal parts
                    // appended below, so the builder starts at the final size. A null value counts
                    // as "null", four characters; for name "A", code 3, message "x" and domain "d"
                    // the capacity is 1+41+1+17+1+16+1 = 78.
                    val capacity = canonicalName.toString().length + 41 + code.toString().length + 17 +
                        message.toString().length + 16 + domain.toString().length
                    zzo.zzd(
                        StringBuilder(capacity).append(canonicalName)
                            .append("failed to load mediation ad: ErrorCode = ").append(code)
                            .append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain)
                            .toString()
                    )
                    val callback = first as zzbrp
                    callback.zzx(error.zza())
                    callback.zzw(error.code, error.message)
                    callback.zzg(error.code)
                } catch (e: RemoteException) {
                    zzo.zzg("", e)
                }
            }
            else -> {
                try {
                    (first as zzbst).zzg(error.zza())
                } catch (e: RemoteException) {
                    zzo.zzg("", e)
                }
            }
        }
    }

    /**
     * Type 7 stores the interscroller ad on the zzbsk in third, signals success and wraps the
     * callback in zzbsa. Other types reject a null app-open ad with a warning and a failure report
     * and return null. A non-null ad is stored on the zzbtv in third and answered with a wrapper
     * around the zzbrp in second.
     */
    override fun onSuccess(o1: Any?): Any? {
        when (type) {
            7 -> {
                val callback = first as zzbrp
                val ad = o1 as MediationInterscrollerAd?
                try {
                    (third as zzbsk).k = ad
                    callback.zzj()
                } catch (e: RemoteException) {
                    zzo.zzg("", e)
                }
                return zzbsa(callback)
            }
            else -> {
                val callback = first as zzbst
                val ad = o1 as MediationAppOpenAd?
                val result: n6_2?
                if (ad == null) {
                    zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    result = null
                    try {
                        callback.zzf("Adapter returned null.")
                    } catch (e: RemoteException) {
                        zzo.zzg("", e)
                    }
                } else {
                    try {
                        (third as zzbtv).e = ad
                        callback.zze()
                    } catch (e: RemoteException) {
                        zzo.zzg("", e)
                    }
                    val adapterCallback = second as zzbrp
                    result = n6_2(adapterCallback)
                }
                return result
            }
        }
    }

    // Forgets a released item and lowers the use count of the source it came from.
    fun untrack(key: zzyt?) {
        // The key must have been handed out by zza_6. The decrement runs under the holder's lock,
        // like the increment in zza_6, so the two stay balanced.
        val source = (first as HashMap<Any?, Any?>).remove(key) as zzpc
        val holder = (third as zzhx).n.get(source) as wv?
        if (holder != null) {
            synchronized(holder) {
                holder.d--
            }
            return
        }
    }

    /**
     * The ad request (zzc) and the signals (zzb) must be set before this build call, because both
     * slots are cast as non-null.
     */
    override fun zza_3(): zzac {
        zzifp.zzc(second as zzcxx?, zzcxx::class.java)
        zzifp.zzc(third as zzay?, zzay::class.java)
        val signals = third as zzay
        zzcuu()
        val signalModule = zzcwv()
        val eventModule = zzdvx()
        val adRequest = second as zzcxx
        val component = first as p9_2
        return fa_2(component, signals, signalModule, eventModule, adRequest)
    }

    /**
     * The type-10 constructor stores this in second, so the cast yields this instance.
     */
    override fun zzb(): zzedh {
        return ba_2(first as p9_2, second as ServiceHolder)
    }

    /**
     * Builder setter; it returns this so that the calls can be chained.
     */
    override fun zzc(adRequest: zzcxx?): zzab {
        second = adRequest
        return this
    }

    /**
     * Synchronized on this, like the other tracker methods, so calls into the allocator do not
     * overlap.
     */
    @Synchronized
    override fun zzd() {
        (third as zzhx).c.zzd()
    }

    /**
     * Builds the zzeeb factory from fields of the component and keeps it in third for zza_4. The
     * self-reference in second is what zzb() returns.
     */
    constructor(component: p9_2) {
        type = 10
        second = this
        first = component
        val factory = zzeej.zzc(component.o0)
        third = zzeeb.zza(component.i, zzfjn.zza(), m9_2.a, component.n0, factory, component.p0, l9_2.a, component.A)
    }

    override fun zzb_3(): zzffu? {
        return second as zzffu?
    }

    /**
     * Hands the whole chain to the allocator, then walks it through zze(), untracking each item's
     * zzd() key. For example, a chain of three items lowers its source's count by three.
     */
    @Synchronized
    override fun zzc(item: zzyu?) {
        (third as zzhx).c.zzc(item)
        var current = item
        while (current != null) {
            untrack(current.zzd())
            current = current.zze()
        }
    }

    /**
     * Only the component is stored, so methods that read second or third need those slots filled
     * first.
     */
    constructor(component: p9_2, type: Int) {
        this.type = type
        first = component
    }

    override fun zzb(signals: zzay?): zzab {
        third = signals
        return this
    }

    /**
     * The slots are filled in rotated order: o1 goes to third, o2 to first and o3 to second. This
     * is unlike the five-argument constructor, which keeps the argument order.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?, type: Int) {
        this.type = type
        third = o1
        first = o2
        second = o3
    }

    /**
     * Reads the zzeeb factory that the type-10 constructor placed in third and passes this
     * instance as one of the parts.
     */
    override fun zza_4(): zzedf {
        val component = first as p9_2
        val provider = component.n
        val appComponent = component.b
        val factory = third as zzeeb
        return zzedg.zza(
            zzcjv.zzd(appComponent), zzfjt.zzc(), zzfjn.zzc(), zzifg.zzc(factory), zzckk.zzd(appComponent), this,
            provider.zzb() as zzdvi
        )
    }

    /**
     * Returns one item to the allocator, then drops its tracking entry and source count.
     */
    @Synchronized
    override fun zzb(item: zzyt?) {
        (third as zzhx).c.zzb(item)
        untrack(item)
    }

    /**
     * Stores the three values in argument order; the Boolean is not read.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?, type: Int, flag: Boolean) {
        this.type = type
        first = o1
        second = o2
        third = o3
    }

    /**
     * The zzdm delegate is passed to zzcc before its target exists and is filled in by zzdm.zzb
     * only at the end, so the graph can refer back to itself. zza() must not run before this
     * constructor finishes.
     */
    constructor(component: ConsentComponent, params: zzbq?) {
        type = 5
        val appFactory = component.applicationFactory
        val appProvider = com.google.android.gms.internal.consent_sdk.zzdn.zzb(zzby(appFactory))
        first = appProvider
        val paramsFactory = zzdp.zzb(params)
        second = paramsFactory
        val delegate = zzdm()
        third = delegate
        val application = component.applicationFactory
        val mainExecutor = MainExecutor.INSTANCE
        val backgroundExecutor = BackgroundExecutor.INSTANCE
        val handlerProvider = component.handlerProvider
        val loaderModule = component.loaderModule
        val executorProvider = component.executorProvider
        val formFactory = zzcc(
            application, appProvider, mainExecutor, backgroundExecutor, handlerProvider, loaderModule, delegate,
            executorProvider
        )
        val formLoader = zzbw(appProvider, mainExecutor, formFactory)
        val storeProvider = component.storeProvider
        zzdm.zzb(
            delegate,
            com.google.android.gms.internal.consent_sdk.zzdn.zzb(
                zzbd(application, storeProvider, appProvider, executorProvider, paramsFactory, formLoader)
            )
        )
    }

    override fun zzc(context: Context): zzfax {
        second = context
        return this
    }

    /**
     * The context (zzc) and the ad unit id (zzb) must be set before this build call, because both
     * are cast as non-null.
     */
    override fun zza_5(): zzfay {
        zzifp.zzc(second as Context?, Context::class.java)
        zzifp.zzc(third as String?, String::class.java)
        return k0_2(first as p9_2, second as Context, third as String)
    }

    /**
     * Starts the tracker with an empty map. Every item that zza_6 hands out through this instance
     * is charged to the one source in second.
     */
    constructor(owner: zzhx?, source: zzpc?) {
        type = 16
        third = owner
        first = HashMap<Any?, Any?>()
        second = source
    }

    override fun zzb(adUnitId: String): zzfax {
        third = adUnitId
        return this
    }

    /**
     * Looper.myLooper() is null on a thread without a looper, so !! makes this constructor throw
     * there. The handler posts to the thread that built the instance.
     */
    constructor(renderer: zzrh?) {
        type = 18
        third = renderer
        first = Handler(Looper.myLooper()!!)
        second = rz(this, 0)
    }

    /**
     * Allocates an item, records which source it came from and raises that source's count under
     * the holder's lock. For example, two zza_6 calls followed by one zzb release leave the count
     * one higher than before.
     */
    @Synchronized
    override fun zza_6(): zzyt {
        val owner = third as zzhx
        val allocator = owner.c
        val tracked = first as HashMap<Any?, Any?>
        val item = allocator.zza_6()
        val source = second as zzpc?
        tracked[item] = source
        val holder = owner.n.get(source) as wv?
        if (holder != null) {
            synchronized(holder) {
                holder.d++
            }
        }
        return item
    }

    /**
     * Wraps the message as an AdError with code 0 and domain "undefined" and forwards it to the
     * AdError overload, which then branches on type.
     */
    override fun onFailure(message: String) {
        when (type) {
            7 -> onFailure(AdError(0, message, "undefined"))
            else -> onFailure(AdError(0, message, "undefined"))
        }
    }

    /**
     * Builds two parallel lists: index i in first holds the path animation and index i in second
     * holds the opacity animation for masks[i]. An empty mask list gives two empty lists.
     */
    constructor(masks: List<*>) {
        type = 29
        third = masks
        first = ArrayList<Any?>(masks.size)
        second = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            val animations = first as ArrayList<Any?>
            val path = (masks[i] as Mask).maskPath
            animations.add(ShapeKeyframeAnimation(path.keyframes))
            val opacity = (masks[i] as Mask).opacity
            (second as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Resolves through the delegate that the type-5 constructor filled in.
     */
    override fun zza(): zzbc {
        return (third as zzdm).zza() as zzbc
    }

    /**
     * The write is handed to the store's executor and the method returns null at once, without
     * waiting for the write to run.
     */
    override fun zza_7(o1: Any?): Any? {
        val store = first as zzefy
        val database = o1 as SQLiteDatabase?
        val info = second as zzu?
        val key = third as String?
        val runnable = DatabaseRunnable(database, key, info, 13)
        store.c.execute(runnable)
        return null
    }

    /**
     * Type 6 installs a new engine while holding the lock on owner.a: it sets the counter to 0,
     * calls zzc on the previous engine when it differs from the new one, and records the span when
     * the flag is on. Types 15 and 17 and the default branch pass the three slots to the callback.
     */
    override fun zza(o1: Any?) {
        when (type) {
            6 -> {
                o1 as zzbow?
                zze.zza("loadNewJavascriptEngine (success): Trying to acquire lock")
                val owner = third as zzbqb
                synchronized(owner.a) {
                    zze.zza("loadNewJavascriptEngine (success): Lock acquired")
                    owner.i = 0
                    val previous = owner.h
                    // The check uses identity (!==), so when the same engine is delivered again,
                    // zzc is not called on it.
                    if (previous != null && first as zzbqa? !== previous) {
                        zze.zza("New JS engine is loaded, marking previous one as destroyable.")
                        owner.h.zzc()
                    }
                    owner.h = first as zzbqa?
                    if (zzbgn.zzd.zze() as Boolean) {
                        val tracker = owner.e
                        if (tracker != null) {
                            val span = second as zzflc
                            span.zzd(true)
                            tracker.zzb(span.zzm())
                        }
                    }
                }
                zze.zza("loadNewJavascriptEngine (success): Lock released")
            }
            15 -> (o1 as zzbxw).zze(first as zzbxv?, second as String?, third as String?)
            17 -> (o1 as zzml).zzl(first as zzmj?, second as zzv?, third as zzht?)
            else -> {
                val period = (first as zzve).zzb
                (o1 as zzvf).zzcV(0, period, second as zzul?, third as zzuq?)
            }
        }
    }

    /**
     * The insert adapter and the shared delete statement are both bound to the same database that
     * the queries use.
     */
    constructor(database: WorkDatabase_Impl) {
        type = 1
        first = database
        second = InsertAdapter(database, 2)
        third = SharedStatement(database, 0)
    }

    /**
     * Handler() binds to the looper of the constructing thread, so the instance must be built on a
     * thread that has one; the lifecycle events are posted there.
     */
    constructor(provider: LifecycleOwner) {
        type = 2
        first = LifecycleRegistry(provider)
        second = Handler()
    }

    /**
     * The listener gets a reference back to this instance, and addState attaches it to every
     * animator it registers.
     */
    constructor() {
        type = 20
        first = ArrayList<Any?>()
        second = null
        third = com.google.android.material.floatingactionbutton.f_2(this, 1)
    }

    /**
     * The service must be non-null, because !! throws otherwise. Tasks go through the
     * SerialExecutor, and the handler targets the main looper.
     */
    constructor(service: ExecutorService?) {
        type = 21
        second = Handler(Looper.getMainLooper())
        third = MainThreadExecutor(this, 0)
        first = SerialExecutor(service!!)
    }

    /**
     * On success, the request is applied to the web view's zzh when both exist, and the future is
     * completed. On failure, the future is failed with zzekz(1, message), where the message holds
     * the error code, the description and the failing URL.
     */
    override fun zza(z: Boolean, i: Int, s: String?, s1: String?) {
        val loader = first as zzdpq
        val webView = second as zzcgy?
        val future = third as zzcbz
        if (z) {
            val request = loader.a.zza
            if (request != null && webView!!.zzh() != null) {
                webView.zzh().zzc(request)
            }
            future.zzb()
            return
        }
        // The constant 63 is the combined length of the first two literals (48 + 15), and 15 is
        // the length of ", Failing URL: ". Null strings count as "null".
        val capacity = i.toString().length + 63 + s.toString().length + 15 + s1.toString().length
        val builder = StringBuilder(capacity)
        StringHelper.appendCodeAndText(i, "Html video Web View failed to load. Error code: ", ", Description: ", s, builder)
        val message = TextFormatter.appendAndBuild(", Failing URL: ", s1, builder)
        future.zzd(zzekz(1, message))
    }

    constructor(type: Int, key: String?, list: ArrayList<*>?, data: ByteArray?) {
        this.type = 25
        first = key
        // A null list becomes the shared empty list. A non-null list is wrapped as a read-only
        // view, so later changes to the original list still show through it.
        second = if (list == null) Collections.EMPTY_LIST else Collections.unmodifiableList(list)
        third = data
    }

    /**
     * Before API 21 the input and output buffer arrays are cached in second and third; on newer
     * versions both stay null.
     */
    constructor(codec: MediaCodec) {
        type = 28
        first = codec
        if (Util.SDK_INT < 21) {
            second = codec.inputBuffers
            third = codec.outputBuffers
        }
    }

    /**
     * The version check chooses between zzd() and zze(context). If the client jar version is below
     * the configured threshold, zzd() is used and the context is not passed on. A zzfgu is logged
     * and rethrown as zzdjk with the same cause.
     */
    @Throws(zzdjk::class)
    override fun zza(z: Boolean, context: Context?, zzczb1: zzczb?) {
        try {
            val ad = (first as zzehn).zzb as zzfhl
            ad.zzs(z)
            val clientJarVersion = (third as zzejk).c.clientJarVersion
            val flag = zzbeu.zzaZ
            if (clientJarVersion < (com.google.android.gms.ads.internal.client.zzbd.zzc().zzd(flag) as Int)) {
                ad.zzd()
                return
            }
            ad.zze(context)
            return
        } catch (e: zzfgu) {
            zze.zza
            zzo.zzh("Cannot show interstitial.")
            throw zzdjk(e.cause)
        }
    }
}
