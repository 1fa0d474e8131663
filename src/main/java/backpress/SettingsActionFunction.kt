/*
 * Acts as a zero-argument function bound to one receiver, with caseIndex choosing the action
 * invoke() performs. Cases 0 and 1 re-evaluate the OnBackPressedDispatcher's enabled callbacks,
 * and the one-argument constructor builds case 1. Cases 2 to 4 act on a BookmarkSettingsFragment
 * and case 5 on a DisplaySettingsFragment; every other value, including negatives, acts on a
 * PrivacySettingsFragment. A receiver of the wrong type makes invoke() throw ClassCastException.
 */
package backpress

import app.adapter.DispatchAdapter
import app.adapter.SettingsActionListener
import app.adapter.SettingsConfirmListener
import util.AlertDialogs
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.x_2
import androidx.lifecycle.p0_2
import extensions.DialogExtensions
import com.hjq.permissions.XXPermissions
import com.vid_dl.lite.R
import app.controls.TextSizeSeekListener
import app.dialogs.DialogItem
import dv.ixvevan.strong.settings.fragment.BookmarkSettingsFragment
import dv.ixvevan.strong.settings.fragment.DisplaySettingsFragment
import dv.ixvevan.strong.settings.fragment.PrivacySettingsFragment
import kotlin.jvm.internal.FunctionReferenceImpl
import app.tasks.LazyFactory
import utils.ToastHelper

// Bound function reference; caseIndex selects the action run by invoke().
class SettingsActionFunction : FunctionReferenceImpl, Function0<Any?> {
	/**
	 * Fixed at construction; any value outside 0 to 8 falls to the web-storage case.
	 */
	val caseIndex: Int

	/**
	 * Binds the receiver as a reference to updateEnabledCallbacks with arity 0 and caseIndex 1.
	 */
	constructor(receiver: Any?): this(0, receiver, OnBackPressedDispatcher::class.java, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 1)
	constructor(
		arity: Int,
		receiver: Any?,
		owner: Class<*>,
		name: String,
		signature: String,
		flags: Int,
		caseIndex: Int,
	): super(arity, receiver, owner, name, signature, flags) {
		this.caseIndex = caseIndex
	}

	override fun invoke(): Any? {
		when (caseIndex) {
			0 -> { (this.receiver as OnBackPressedDispatcher).updateEnabledCallbacks() }
			1 -> { (this.receiver as OnBackPressedDispatcher).updateEnabledCallbacks() }
			// Requests the fragment's permissions through its activity; the result goes to an x_2
			// built with the fragment and 27.
			2 -> {
				val receiver2 = this.receiver as BookmarkSettingsFragment
				val permissions = BookmarkSettingsFragment.PERMISSIONS
				XXPermissions.with(receiver2.activity).permission(*arrayOf(BookmarkSettingsFragment.PERMISSIONS)).request(x_2(receiver2, 27))
			}
			// Same permission request as case 2, with the result handled by a DispatchAdapter
			// bound to the fragment.
			3 -> {
				val receiver2 = this.receiver as BookmarkSettingsFragment
				val permissions = BookmarkSettingsFragment.PERMISSIONS
				XXPermissions.with(receiver2.activity)
					.permission(*arrayOf(BookmarkSettingsFragment.PERMISSIONS))
					.request(DispatchAdapter(receiver2, 0))
			}
			// Shows a two-button dialog whose first button runs a p0_2 action on the fragment.
			4 -> {
				val receiver2 = this.receiver as BookmarkSettingsFragment
				val permissions = BookmarkSettingsFragment.PERMISSIONS
				AlertDialogs.showDialog(
					receiver2.getActivity(),
					R.string.ap,
					R.string.aq,
					null,
					DialogItem(null, null, R.string.vk, p0_2(receiver2, 12)),
					DialogItem(null, null, R.string.o6, LazyFactory(12) as () -> Unit), LazyFactory(13),
				)
			}
			// Builds a text-size dialog in which the seek bar's listener updates a sample TextView
			// added to the inflated layout.
			5 -> {
				val receiver2 = this.receiver as DisplaySettingsFragment
				val flag = DisplaySettingsFragment.SETTINGS_FLAG
				val builder = AlertDialog.Builder(receiver2.activity)
				var layout =
					receiver2.activity.layoutInflater.inflate(R.layout.bx, null) as LinearLayout
				val sample = TextView(receiver2.activity)
				sample.setText(R.string.ut)
				sample.setLayoutParams(ViewGroup.LayoutParams(-1, -2))
				sample.setGravity(Gravity.CENTER_HORIZONTAL)
				layout.addView(sample)
				val bar = layout.findViewById<SeekBar>(R.id.ze)
				bar.setOnSeekBarChangeListener(TextSizeSeekListener(sample))
				bar.setMax(5)
				// The bar runs inverted: stored textSize 0 shows progress 5, and textSize 2 shows
				// 3.
				bar.setProgress(5 - receiver2.settingsStore().textSize)
				builder.setView(layout)
				builder.setTitle(R.string.ui)
				builder.setPositiveButton(android.R.string.ok, SettingsConfirmListener(3, layout, receiver2))
				val dialog = builder.show()
				DialogExtensions.setDialogSize(builder.context, dialog)
			}
			6 -> {
				val receiver2 = this.receiver as PrivacySettingsFragment
				val flag = PrivacySettingsFragment.SETTINGS_FLAG
				// A missing activity fails with IllegalArgumentException before any WebView is
				// created.
				val webView = WebView(receiver2.activity ?: throw IllegalArgumentException("Required value was null."))
				webView.clearCache(true)
				// The temporary WebView is destroyed once its cache, disk files included, has been
				// cleared.
				webView.destroy()
				ToastHelper.showToast(receiver2.activity, R.string.lt)
			}
			7 -> {
				val receiver2 = this.receiver as PrivacySettingsFragment
				val flag = PrivacySettingsFragment.SETTINGS_FLAG
				AlertDialogs.showDialog(
					receiver2.getActivity(),
					R.string.u5,
					R.string.f0,
					null,
					DialogItem(null, null, R.string.be, SettingsActionListener(receiver2, 1)),
					DialogItem(null, null, R.string.b6, LazyFactory(16) as () -> Unit
					), LazyFactory(17)
				)
			}
			8 -> {
				val receiver2 = this.receiver as PrivacySettingsFragment
				val flag = PrivacySettingsFragment.SETTINGS_FLAG
				AlertDialogs.showDialog(
					receiver2.getActivity(),
					R.string.u4,
					R.string.eo,
					null,
					DialogItem(null, null, R.string.be, SettingsActionListener(receiver2, 0)),
					DialogItem(null, null, R.string.b6, LazyFactory(14) as () -> Unit),
					LazyFactory(15),
				)
			}
			else -> {
				// Reached for caseIndex 9 and above or any negative value; it deletes all
				// JavaScript web storage, then shows a toast.
				val receiver2 = this.receiver as PrivacySettingsFragment
				val flag = PrivacySettingsFragment.SETTINGS_FLAG
				WebStorage.getInstance().deleteAllData()
				ToastHelper.showToast(receiver2.activity, R.string.ma)
			}
		}
		return Unit
	}
}
