/*
 * Collects many unrelated callback interfaces in one class. Each constructor stores a target
 * object in value and a code in kind, and each interface method casts value to the type it needs,
 * so a method works only on an instance built with a matching value. Only apply and accept read
 * kind; the other methods ignore it. The loader methods combine results over an array of loaders,
 * the task listeners share one latch, and the Retrofit callbacks complete a deferred value.
 */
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
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2

import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor

import com.android.billingclient.api.y_2
import com.bumptech.glide.load.Option
import com.google.android.exoplayer2.source.SequenceableLoader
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
import com.kk.taurus.playerbase.event.OnErrorEventListener
import com.kk.taurus.playerbase.widget.BaseVideoView

import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.main.TaskTodoActivity

import app.coroutines.BranchedSuspendLambda
import app.config.ResourceStrings
import app.files.AppUtils
import download.DownloadSubscription
import download.MediaInfoObserver
import app.support.ResourceUtils as Strings

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ia.f_2

import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.Lock

import pb.r_2

/**
 * Shared callback whose behaviour depends on [kind]; [value] holds the target used for that kind.
 */
class ActionHandler(
	@JvmField val value: Any,
	@JvmField val kind: Int) : MenuPresenter.Callback, OnErrorEventListener, OnPermissionCallback, zabz, l_2, NodeVisitor,
	RemoteCall<zzaz, TaskCompletionSource<Void>>, Callback<Any?>,
	OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, io.reactivex.functions.Function<Any?, Any?>, Option.CacheKeyUpdater<Any>, inject.Provider<Any>, e4.g_2, SequenceableLoader, AccessibilityViewCommand {
	companion object {
		/**
		 * Volatile, so a write on one thread is seen by readers on other threads without locking.
		 */
		@Volatile
		@JvmField
		var instance: ActionHandler? = null
	}

	/**
	 * Casts holder.c to zzbt, so a holder with any other c fails here with ClassCastException.
	 */
	constructor(holder: b3.g_2) : this(holder.c as zzbt, 8)

	/**
	 * The kind picks the default target: 18 gives a CountDownLatch(1) for the task listeners, 24
	 * gives the 4-byte buffer that update writes into, and any unlisted kind gets an empty
	 * HashSet.
	 */
	constructor(kind: Int) : this(when (kind) {
		9 -> HashMap<Any, Any>()
		18 -> CountDownLatch(1)
		22 -> CopyOnWriteArrayList<Any>()
		24 -> ByteBuffer.allocate(4)
		29 -> a5.b_2(10)
		else -> HashSet<Any>()
	}, kind)

	/**
	 * Kind 19 is the code that makes apply call this function directly.
	 */
	constructor(function: Function1<*, *>) : this(function, 19)

	constructor(view: TextView) : this(f1.g_2(view), 16)

	constructor(context: Context) : this(kotlin.run {
		val module = n3.d_2(context, 20)
		val provider = f_2.b(k_2.b)
		val integrity = com.google.android.play.core.integrity.c_2(module)
		val chain = f_2.b(a3.c_2(module, provider, integrity, 23))
		f_2.b(b3.g_2(chain, 12))
	}, 12)

	/**
	 * Hides the view only when it is attached to a parent, but the call on value runs in both
	 * cases.
	 */
	fun hideView(view: View) {
		if (view.parent != null) {
			view.visibility = View.GONE
		}
		(value as ca.g_2).a(0)
	}

	/**
	 * A closing submenu is looked up through its root menu. In that case q and s run and the panel
	 * is closed with true whatever z is; only the root menu passes z through.
	 */
	override fun onCloseMenu(o1: MenuBuilder, z: Boolean) {
		val delegate = value as m0_2
		val root = o1.rootMenu
		val isSubMenu = root !== o1
		val menu = if (isSubMenu) root else o1
		val panel: l0_2? = delegate.findMenuPanel(menu)
		if (panel != null) {
			if (isSubMenu) {
				delegate.q(panel.a, panel, root)
				delegate.s(panel, true)
				return
			}
			delegate.s(panel, z)
		}
	}

	/**
	 * Start and end padding come from the same call, so the collapsed button's padding is
	 * symmetric.
	 */
	override fun getPaddingStart(): Int {
		return l_2.collapsedPadding(value as ExtendedFloatingActionButton)
	}

	override fun getPaddingEnd(): Int {
		return l_2.collapsedPadding(value as ExtendedFloatingActionButton)
	}

	/**
	 * Width and height both use the collapsed size, which keeps the collapsed button square.
	 */
	override fun getLayoutParams(): ViewGroup.LayoutParams {
		val button = value as ExtendedFloatingActionButton
		return ViewGroup.LayoutParams(l_2.collapsedSize(button), l_2.collapsedSize(button))
	}

	override fun getWidth(): Int {
		return l_2.collapsedSize(value as ExtendedFloatingActionButton)
	}

	override fun getHeight(): Int {
		return l_2.collapsedSize(value as ExtendedFloatingActionButton)
	}

	override fun onErrorEvent(i: Int, bundle: Bundle?) {
		val player = value as BaseVideoView
		bundle?.toString()
		// The player's own listener hears the error before the container dispatches it.
		if (player.mOnErrorEventListener != null) {
			player.mOnErrorEventListener.onErrorEvent(i, bundle)
		}
		player.mSuperContainer.dispatchErrorEvent(i, bundle)
	}

	/**
	 * A null extra leaves the digest untouched. Otherwise the bytes are digested, followed by the
	 * int as four big-endian bytes; for example, 1 adds 00 00 00 01.
	 */
	override fun update(bs: ByteArray, o1: Any, digest: MessageDigest) {
		val num: Int
		if (o1 == null) {
			return
		} else {
			num = o1 as Int
		}
		digest.update(bs)
		val buffer = value as ByteBuffer
		// The buffer is shared across calls. Position is reset to 0 under the lock because putInt
		// advances it to 4, and without the reset a second write would overflow.
		synchronized(buffer) {
			(buffer as Buffer).position(0)
			val putInt = buffer.putInt(num)
			val array = putInt.array()
			digest.update(array)
		}
	}

	/**
	 * With kind 19 the input goes straight to the wrapped function. Otherwise value is a
	 * MediaInfoObserver, and the returned Completable runs the y_2 task with the DAO, the current
	 * date and the media id only when it is subscribed.
	 */
	override fun apply(o1: Any): Any? {
		if (kind != 19) {
			(o1 as Int?).let {
				DownloadSubscription.logger.info(Strings.obtain("", "") + it)
				val entryDao = AppDatabase.getInstance((value as MediaInfoObserver).service.context).entryDao()
				val string = value.mediaId
				val date: Date = Date()
				val task: y_2 = y_2(entryDao, date, string)
				return io.reactivex.Completable.fromCallable(task)
			}
		} else {
			return (value as Function1<Any?, Any?>).invoke(o1)
		}
	}

	/**
	 * Stores the result under lock n before calling d, so the field write and d are not
	 * interleaved with the other connection callbacks.
	 */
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

	/**
	 * Alternates on flag m. The first suspension sets m and notifies e. The next one clears m,
	 * forwards to c and resets l and k.
	 */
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

	override fun onOpenSubMenu(o1: MenuBuilder): Boolean {
		val delegate = value as m0_2
		// Only the root menu is reported, and only when G() is true and R() is false; the method
		// still returns true either way.
		if (o1 === o1.rootMenu && delegate.G()) {
			val callback = delegate.m.callback
			if (callback != null && !delegate.R()) {
				callback.onMenuOpened(108, o1)
			}
		}
		return true
	}

	override fun onDenied(permissions: List<String?>, never: Boolean) {
		AppUtils.logEvent(ResourceStrings.textQ)
		// Shows only the first denied permission.
		Toast.makeText(value as TaskTodoActivity, "onDenied: Write Storage: " + permissions[0], Toast.LENGTH_SHORT).show()
	}

	/**
	 * Returns the smallest position, skipping the MIN and MAX sentinels. For example, [5000, MIN,
	 * 3000] gives 3000, while [MIN, MAX] gives MIN_VALUE.
	 */
	override fun getBufferedPositionUs(): Long = (value as Array<SequenceableLoader>).map { it.bufferedPositionUs }.filter { it != Long.MIN_VALUE && it != Long.MAX_VALUE }.let { starts ->
		if (starts.count() == 0) Long.MIN_VALUE else starts.min()
	}

	override fun getNextLoadPositionUs(): Long = (value as Array<SequenceableLoader>).map { it.nextLoadPositionUs }.filter { it != Long.MIN_VALUE && it != Long.MAX_VALUE }.let { ends ->
		if (ends.count() == 0) Long.MIN_VALUE else ends.min()
	}

	override fun isLoading(): Boolean {
		for (r0 in value as Array<SequenceableLoader>) {
			if (r0.isLoading) return true
		}
		return false
	}

	override fun reevaluateBuffer(currentTime: Long) {
		for (r0 in value as Array<SequenceableLoader>) {
			r0.reevaluateBuffer(currentTime)
		}
	}

	/**
	 * Each pass takes the smallest next-load position. It loads every loader at that position or
	 * at or behind currentTime. For example, with loaders at 100 and 200 and currentTime 150, only
	 * the first loads. Passes repeat while any loader made progress.
	 */
	override fun continueLoading(currentTime: Long): Boolean {
		var overallProgress = false
		var progress: Boolean
		do {
			val minLagBehindStart = nextLoadPositionUs
			if (minLagBehindStart == Long.MIN_VALUE) {
				break
			}
			var candidateProgress = false
			(value as Array<SequenceableLoader>).forEach { renderer: SequenceableLoader ->
				val status = renderer.nextLoadPositionUs
				if (status == minLagBehindStart || (status != Long.MIN_VALUE && status <= currentTime))
					// The continueLoading call comes before the || so every eligible loader is
					// asked even after one has made progress; reversing the order would
					// short-circuit and skip the rest.
					candidateProgress = renderer.continueLoading(currentTime) || candidateProgress
			}
			overallProgress = overallProgress || candidateProgress
			progress = candidateProgress
		} while (progress)
		return overallProgress
	}

	/**
	 * Success, cancellation and failure all count down the same latch, so a waiter is released
	 * whatever the outcome.
	 */
	override fun onSuccess(o: Any?) = (value as CountDownLatch).countDown()

	override fun onCanceled() = (value as CountDownLatch).countDown()

	override fun onFailure(e: Exception) = (value as CountDownLatch).countDown()

	/**
	 * Each call asks the wrapped provider for a Context and builds a new k6.j; nothing is cached
	 * here.
	 */
	override fun get(): Any {
		val context = (value as inject.Provider<*>).get() as Context
		val intValue: Int = Integer.valueOf(k6.j.e)
		return k6.j(context, "com.google.android.datatransport.events", intValue)
	}

	/**
	 * Always throws, using value as the message.
	 */
	override fun m(): Any = throw r_2(value as String, 9)

	/**
	 * Retrofit calls onResponse for HTTP error codes too, so the deferred receives the whole
	 * Response and callers must check isSuccessful.
	 */
	override fun onResponse(call: Call<Any?>, p0: Response<Any?>) {
		(value as kotlinx.coroutines.CompletableDeferred<Any?>).complete(p0)
	}

	override fun onFailure(call: Call<Any?>, e: Throwable) {
		(value as kotlinx.coroutines.CompletableDeferred<Any?>).completeExceptionally(e)
	}

	override fun onGranted(permissions: List<String>, all: Boolean) {
		// Partial grants do nothing; the coroutine starts only when every requested permission was
		// granted.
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

	/**
	 * Reads the current page from the view argument but moves the pager held in value back one
	 * page with animation. It returns true even when user input is disabled and nothing moves.
	 */
	override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
		val i: Int = (view as ViewPager2).currentItem - 1
		val pager: ViewPager2 = value as ViewPager2
		if (pager.isUserInputEnabled) pager.setCurrentItem(i, true)
		return true
	}

	override fun head(node: Node, i: Int) {
		val sb = value as StringBuilder
		// Text in whitespace-preserving tags is copied raw. Other text is normalised, and leading
		// space is dropped when the buffer already ends in a space, which avoids double spaces.
		if (node is TextNode) {
			val parent = node.parentNode()
			if (parent is Element && parent.tag().preserveWhitespace()) sb.append(node.wholeText)
			else StringUtil.appendNormalisedWhitespace(sb, node.wholeText, sb.isNotEmpty() && sb[sb.length - 1] == ' ')
		} else if (node is Element) {
			val element = node
			if (sb.length > 0) {
				// Block elements and br add one separating space before their content, so
				// "<p>a</p><p>b</p>" yields "a b".
				if ((element.isBlock || element.tagName().equals("br")) && !(sb[sb.length - 1] == ' ')) {
					sb.append(' ')
				}
			}
		}
	}

	override fun tail(node: Node, i: Int) {
		val sb = value as StringBuilder
		if (node is Element) {
			// A block followed by a text node gets a trailing space, so "<div>a</div>b" yields "a
			// b" rather than "ab".
			if (node.isBlock && node.nextSibling() is TextNode && !(sb.isNotEmpty() && sb[sb.length - 1] == ' ')) {
				sb.append(' ')
			}
		}
	}

	override fun accept(o1: zzaz, o2: TaskCompletionSource<Void>) {
		// Kind 14 treats value as a Location and completes o2 immediately with null. Other kinds
		// treat value as a PendingIntent and hand o2, wrapped by e9.o, to zzu.
		if (kind != 14) (value as PendingIntent).let {
			o1.zzu(it, e9.o(o2))
		} else (value as Location).let {
			o1.zzJ(it)
			o2.setResult(null)
		}
	}
}
