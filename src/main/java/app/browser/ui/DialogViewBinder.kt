/*
 * Binds click handlers onto one of four dialog layouts, choosing layout and callback type by which
 * constructor was used. Each constructor hands a layout resource to the DialogX OnBindView base
 * and records a numeric layoutType. Later, onBind switches on that number, casts the dialog and
 * the stored callback to the matching types, and wires buttons through generated view bindings. A
 * constructor and its layoutType must stay paired, because onBind's unchecked casts rely on that
 * pairing.
 */
package app.browser.ui

import android.view.View
import app.databinding.StrongAdBlockingViewBinding
import app.databinding.StrongBookmarksBinding
import app.databinding.StrongBuildNewTaskBinding
import app.databinding.StrongDownloaderBinding
import app.tasks.ui.HistoryAdapter as DialogClickListener
import app.util.ViewUtil
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.vid_dl.lite.R

class DialogViewBinder : OnBindView<Any> {

    // Selects which dialog layout this binder handles and how the callback is used
    private val layoutType: Int

    /**
     * Held as Any because the four constructors take unrelated listener types; onBind casts it
     * back according to layoutType.
     */
    private val callback: Any

    /** The callback under the name the dialog buttons' listeners read. */
    val action: Any get() = callback

    /**
     * Case 0 is the only one that expects a MessageDialog; the other three cast the dialog to
     * CustomDialog.
     */
    constructor(callback: DialogClickListener) : super(R.layout.ba) {
        layoutType = 0
        this.callback = callback
    }

    constructor(onClick: DialogActionListener) : super(R.layout.b_) {
        layoutType = 1
        this.callback = onClick
    }

    constructor(onRefreshClick: () -> Unit) : super(R.layout.bs) {
        layoutType = 2
        this.callback = onRefreshClick
    }

    constructor(setDefault: SetDefaultListener) : super(R.layout.by) {
        layoutType = 3
        this.callback = setDefault
    }

    /**
     * DialogX calls this after inflating the layout given to super, so v is that layout's root
     * view.
     */
    override fun onBind(dialog: Any, v: View) {
        when (layoutType) {
            0 -> {
                val messageDialog = dialog as MessageDialog
                StrongBookmarksBinding.bind(v).let { binding ->
                    val listener = callback as DialogClickListener
                    // The listener gets both the dialog and the clicked view, and this handler
                    // does not dismiss, so closing the dialog after removal is up to the listener.
                    binding.historyRemoveBtn.setOnClickListener { order ->
                        listener.onClick(messageDialog, order)
                    }
                    binding.cancelBtn.setOnClickListener {
                        messageDialog.dismiss()
                    }
                }
            }
            // Both buttons reach the same listener, which can only tell them apart by the view
            // argument.
            1 -> {
                val customDialog = dialog as CustomDialog
                StrongDownloaderBinding.bind(v).let { binding ->
                    binding.moreBtn.setOnClickListener { order ->
                        (callback as DialogActionListener).onClick(customDialog, order)
                    }
                    binding.imageItem.setOnClickListener { order ->
                        (callback as DialogActionListener).onClick(customDialog, order)
                    }
                }
            }
            2 -> {
                val customDialog = dialog as CustomDialog
                // With no owning activity the method returns before any listener is set, so this
                // dialog's buttons do nothing.
                if (customDialog.ownActivity == null) return
                StrongAdBlockingViewBinding.bind(v).let { binding ->
                    binding.btnConfirm.setOnClickListener {
                        (callback as () -> Unit).invoke()
                        // Dismiss is skipped when the dialog is no longer showing, for example
                        // when the callback has already closed it.
                        if (customDialog.isShow)
                            customDialog.dismiss()
                    }
                    binding.closeBtn.setOnClickListener {
                        customDialog.dismiss()
                    }
                }
            }
            3 -> {
                val customDialog = dialog as CustomDialog
                StrongBuildNewTaskBinding.bind(v).let { binding ->
                    binding.slGetstart.startShimmerAnimation()
                    ViewUtil.gone(binding.slGetstart)
                    binding.moreDetailBtn.setOnClickListener { _ ->
                        customDialog.dismiss()
                    }
                    // Unlike moreDetailBtn, this button leaves the dialog open after calling the
                    // listener.
                    binding.setDefault.setOnClickListener {
                        (callback as SetDefaultListener).onSetDefault()
                    }
                }
            }
        }
    }
}
