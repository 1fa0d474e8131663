package app.callbacks

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.l0_2
import androidx.appcompat.app.m0_2
import androidx.appcompat.view.menu.z_2
import androidx.viewpager2.widget.ViewPager2

import bj.i_2

import com.android.billingclient.api.y_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.b_2
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.l_2
import com.google.android.play.core.integrity.k_2
import com.hjq.permissions.OnPermissionCallback
import com.kk.taurus.playerbase.widget.BaseVideoView

import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.main.TaskTodoActivity

import app.coroutines.BranchedSuspendLambda
import app.config.ResourceStrings
import app.files.AppUtils
import download.DownloadSubscription
import download.MediaInfoObserver
import app.support.ResourceUtils as Strings

import retrofit2.Call as e_2
import retrofit2.Callback as h_2
import retrofit2.Response as p0_2
import ia.f_2
import kg.o0_2

import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.Lock

import n0.t_2
import pb.r_2
import r7.r0_2
import app.dispatch3.n_2

/**
 * Shared callback whose behaviour depends on [kind]; [value] holds the target used for that kind.
 */
class ActionHandler(
	@JvmField val value: Any,
	@JvmField val kind: Int) : z_2, t_2, dj.b_2, OnPermissionCallback, zabz, l_2, gc.c_2,
	RemoteCall<zzaz, TaskCompletionSource<Void>>, h_2<Any?>,
	OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, io.reactivex.functions.Function<Any?, Any?>, f6.b_2, e4.g_2, r0_2, n_2 {
	companion object {
		@Volatile
		@JvmField
		var instance: ActionHandler? = null
	}

	constructor(holder: b3.g_2) : this(holder.c as zzbt, 8)

	constructor(kind: Int) : this(when (kind) {
		9 -> HashMap<Any, Any>()
		18 -> CountDownLatch(1)
		22 -> CopyOnWriteArrayList<Any>()
		24 -> ByteBuffer.allocate(4)
		29 -> a5.b_2(10)
		else -> HashSet<Any>()
	}, kind)

	constructor(function: Function1<*, *>) : this(function, 19)

	constructor(view: TextView) : this(f1.g_2(view), 16)

	constructor(context: Context) : this(run {
		val module = n3.d_2(context, 20)
		val provider = f_2.b(k_2.b)
		val integrity = com.google.android.play.core.integrity.c_2(module)
		val chain = f_2.b(a3.c_2(module, provider, integrity, 23))
		f_2.b(b3.g_2(chain, 12))
	}, 12)

	fun hideView(view: View) {
		if (view.parent != null) {
			view.visibility = View.GONE
		}
		(value as ca.g_2).a(0)
	}

	override fun c(o1: androidx.appcompat.view.menu.o, z: Boolean) {
		val delegate = value as m0_2
		val root = o1.k()
		val isSubMenu = root !== o1
		val menu = if (isSubMenu) root else o1
		var panel: l0_2? = null
		val panels = delegate.M
		if (panels != null) {
			val length = panels.size
			var i = 0
			while (true) {
				if (i >= length) {
					break
				}
				val candidate = panels[i]
				if (candidate != null && candidate.h === menu) {
					panel = candidate
					break
				}
				i++
			}
		}
		if (panel != null) {
			if (isSubMenu) {
				delegate.q(panel.a, panel, root)
				delegate.s(panel, true)
				return
			}
			delegate.s(panel, z)
		}
	}

	override fun getPaddingStart(): Int {
		return (value as ExtendedFloatingActionButton).collapsedPadding
	}

	override fun getPaddingEnd(): Int {
		return (value as ExtendedFloatingActionButton).collapsedPadding
	}

	override fun getLayoutParams(): ViewGroup.LayoutParams {
		val button = value as ExtendedFloatingActionButton
		return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
	}

	override fun getWidth(): Int {
		return (value as ExtendedFloatingActionButton).collapsedSize
	}

	override fun getHeight(): Int {
		return (value as ExtendedFloatingActionButton).collapsedSize
	}

	override fun d(i: Int, bundle: Bundle?) {
		val player = value as BaseVideoView
		bundle?.toString()
		if (player.mOnErrorEventListener != null) {
			player.mOnErrorEventListener.onErrorEvent(i, bundle)
		}
		player.mSuperContainer.dispatchErrorEvent(i, bundle)
	}

	override fun e(bs: ByteArray, o1: Any?, digest: MessageDigest) {
		val num: Int
		if (o1 == null) {
			return
		} else {
			num = o1 as Int
		}
		digest.update(bs)
		val buffer = value as ByteBuffer
		synchronized(buffer) {
			(buffer as Buffer).position(0)
			val putInt = buffer.putInt(num)
			val array = putInt.array()
			digest.update(array)
		}
	}

	override fun apply(o1: Any?): Any? {
		if (kind != 19) {
			(o1 as Int?).let {
				DownloadSubscription.logger.info(Strings.obtain("", "") + it)
				val entryDao = AppDatabase.getInstance((value as MediaInfoObserver).service.context).entryDao()
				val string = value.mediaId
				val date: Date = Date()
				val task: y_2 = y_2(entryDao, date, string)
				return o0_2(task, 7)
			}
		} else {
			return (value as Function1<Any?, Any?>).invoke(o1)
		}
	}

	override fun zaa(connectionResult: ConnectionResult) {
		(value as b_2).run {
			n.lock()
			try {
				l = connectionResult
				b_2.d(this)
			} finally {
				n.unlock()
			}
		}
	}

	override fun zab(bundle: Bundle?) {
		(value as b_2).run {
			n.lock()
			try {
				l = ConnectionResult.RESULT_SUCCESS
				b_2.d(this)
			} finally {
				n.unlock()
			}
		}
	}

	override fun zac(n: Int, z: Boolean) {
		val client = value as b_2
		val res: Lock = client.n
		res.lock()
		try {
			if (client.m) {
				client.m = false
				client.c.zac(n, z)
				client.l = null
				client.k = null
			} else {
				client.m = true
				client.e.onConnectionSuspended(n)
			}
		} finally {
			res.unlock()
		}
	}

	override fun l(o1: androidx.appcompat.view.menu.o): Boolean {
		val delegate = value as m0_2
		if (o1 === o1.k() && delegate.G) {
			val callback = delegate.m.callback
			if (callback != null && !delegate.R) {
				callback.onMenuOpened(108, o1)
			}
		}
		return true
	}

	override fun onDenied(permissions: List<String?>, never: Boolean) {
		AppUtils.logEvent(ResourceStrings.textQ)
		Toast.makeText(value as TaskTodoActivity, "onDenied: Write Storage: " + permissions[0], Toast.LENGTH_SHORT).show()
	}

	override fun f(): Long = (value as Array<r0_2>).map { it.f() }.filter { it != Long.MIN_VALUE && it != Long.MAX_VALUE }.let { starts ->
		if (starts.count() == 0) Long.MIN_VALUE else starts.min()
	}

	override fun z(): Long = (value as Array<r0_2>).map { it.z() }.filter { it != Long.MIN_VALUE && it != Long.MAX_VALUE }.let { ends ->
		if (ends.count() == 0) Long.MIN_VALUE else ends.min()
	}

	override fun i(): Boolean {
		for (r0 in value as Array<r0_2>) {
			if (r0.i()) return true
		}
		return false
	}

	override fun A(currentTime: Long) {
		for (r0 in value as Array<r0_2>) {
			r0.A(currentTime)
		}
	}

	override fun s(currentTime: Long): Boolean {
		var overallProgress = false
		var progress: Boolean
		do {
			val minLagBehindStart = f()
			if (minLagBehindStart == Long.MIN_VALUE) {
				break
			}
			var candidateProgress = false
			(value as Array<r0_2>).forEach { renderer: r0_2 ->
				val status = renderer.f()
				if (status == minLagBehindStart || (status != Long.MIN_VALUE && status <= currentTime))
					candidateProgress = renderer.s(currentTime) || candidateProgress
			}
			overallProgress = overallProgress || candidateProgress
			progress = candidateProgress
		} while (progress)
		return overallProgress
	}

	override fun onSuccess(o: Any?) = (value as CountDownLatch).countDown()

	override fun onCanceled() = (value as CountDownLatch).countDown()

	override fun onFailure(e: Exception) = (value as CountDownLatch).countDown()

	override fun get(): Any {
		val context = (value as mh.a_2).get() as Context
		val intValue: Int = Integer.valueOf(k6.j.e)
		return k6.j(context, "com.google.android.datatransport.events", intValue)
	}

	override fun m(): Any = throw r_2(value as String, 9)

	override fun onResponse(call: e_2<Any?>, p0: p0_2<Any?>) {
		(value as kotlinx.coroutines.CompletableDeferred<Any?>).complete(p0)
	}

	override fun onFailure(call: e_2<Any?>, e: Throwable) {
		(value as kotlinx.coroutines.CompletableDeferred<Any?>).completeExceptionally(e)
	}

	override fun onGranted(permissions: List<String>, all: Boolean) {
		if (all) {
			val scheduler: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
			coroutines.CoroutineLauncher.launch(
				coroutines.CoroutineLauncher.createScope(kotlinx.coroutines.Dispatchers.IO),
				null,
				BranchedSuspendLambda(value as TaskTodoActivity, null, 2),
				3
			)
		}
	}

	override fun n(view: View): Boolean {
		val i: Int = (view as ViewPager2).currentItem - 1
		val provider = value as androidx.viewpager2.widget.n_2
		val pager: ViewPager2 = provider.d
		if (pager.isUserInputEnabled) pager.setCurrentItemInternal(i, true)
		return true
	}

	override fun k(node: bj.n_2, i: Int) {
		val sb = value as StringBuilder
		if (node is bj.o) {
			i_2.w(sb, node)
		} else if (node is i_2) {
			val element = node
			if (sb.length > 0) {
				if ((element.d.b || element.d.a.equals("br")) && !bj.o.w(sb)) {
					sb.append(' ')
				}
			}
		}
	}

	override fun g(node: bj.n_2, i: Int) {
		val sb = value as StringBuilder
		if (node is i_2) {
			if (node.d.b && node.n() is bj.o && !bj.o.w(sb)) {
				sb.append(' ')
			}
		}
	}

	override fun accept(o1: zzaz, o2: TaskCompletionSource<Void>) {
		if (kind != 14) (value as PendingIntent).let {
			o1.zzu(it, e9.o(o2))
		} else (value as Location).let {
			o1.zzJ(it)
			o2.setResult(null)
		}
	}
}
